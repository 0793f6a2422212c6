/*
 * Stand-in for the Maya REST backend (URLService: security, monitoring and publisher services):
 * a small HTTP server on the JDK's com.sun.net.httpserver, answering the JSON bodies that the
 * app's request/Request* classes send, from the data in seed.json (see Fleet).
 */
package mayaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Every service answers a POST on any path ending in its group and name (e.g.
 * ".../security/services/login"), so the app reaches it with
 * -Dmayamovil.url=http://localhost:PORT/maya-rest-services (or any other root). Replies are always
 * status 200 with a JSON object carrying responseCode ("0" on success) and responseMessage.
 */
public class BackendServer {

    /** Path endings of the services, as URLService builds them. */
    private static final String[] ENDPOINTS = {
            "/security/services/login", "/security/services/closeSession",
            "/security/services/recoverPassword", "/monitoring/services/getUnitGroups",
            "/publisher/services/sendMessage", "/monitoring/services/getMessageHistory",
            "/monitoring/services/getPositionsHistory", "/monitoring/services/getAlertsHistory",
            "/monitoring/services/getGeoreferenceOrVehicleByAlias",
            "/monitoring/services/getVehicleDetail", "/monitoring/services/getTrailerDetail",
            "/monitoring/services/sendPing", "/monitoring/services/getGeofence",
            "/monitoring/services/getGeofencesWindow"};

    private final HttpServer http;
    private final Fleet fleet;

    private BackendServer(int port) throws Exception {
        fleet = new Fleet(loadSeed(), System.currentTimeMillis());
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on port (0: any free port), with the seed data generated relative to now. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    /** The port actually bound. */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Usage: BackendServer [port], 8080 when none is given. Runs until the process ends. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Maya backend on port " + server.getPort() + "; start the app with -Dmayamovil.url=http://localhost:"
                + server.getPort() + "/maya-rest-services");
    }

    /**
     * seed.json from the class path root, else from stubs/server/seed.json under the working
     * directory.
     */
    private static JSONObject loadSeed() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/seed.json");
        }
        try {
            return (JSONObject) new JSONParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String service = null;
        for (String endpoint : ENDPOINTS) {
            if (path.endsWith(endpoint)) {
                service = endpoint.substring(endpoint.lastIndexOf('/') + 1);
            }
        }
        int status = 200;
        String reply;
        if (service == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
            reply = "{}";
        } else {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            try {
                JSONObject request = (JSONObject) new JSONParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
                reply = fleet.call(service, request).toJSONString();
            } catch (Exception e) {
                // An unreadable body, a missing key or a bad number or date.
                reply = Fleet.error(Fleet.FAIL, "Solicitud invalida: " + e).toJSONString();
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
