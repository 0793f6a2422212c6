/*
 * Stand-in for the Maya REST backend's data and rules: one client company read from seed.json
 * (users, unit groups, geofences, vehicles, trailers, alerts, messages), each unit's position
 * events generated over the last two months, and the services of URLService answered in the
 * shape parser/MasterParser reads.
 */
package mayaserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Builds all reply data at construction: for each vehicle and trailer, 241 position events six
 * hours apart along the straight line between its from and to points, the last at the last full
 * hour before the start time, plus alerts and messages dated back from that same hour. call is
 * synchronized and picks the service by name. login and recoverPassword need no token. Every other
 * service first checks that its token was stored by a successful login and answers LOGIN_FAIL
 * otherwise. Sessions live only in the sessions map, and closeSession removes the token. Replies
 * carry responseCode as a numeric string and responseMessage. Lists are sliced by page and
 * pageSize, and a bad date or number in the body throws to the caller.
 */
@SuppressWarnings("unchecked")
class Fleet {

    /** ResponseType codes. */
    static final int OK = 0, FAIL = 1, LOGIN_FAIL = 2, BUSINESS_RULE_ERROR = 5;

    static final long HOUR = 3600000L;
    /** One position event every 6 hours over the last 60 days, the newest at the last full hour. */
    static final long STEP = 6 * HOUR;
    static final int STEPS = 60 * 24 / 6;

    /** The form utils/DateUtils sends startDate and endDate in, e.g. "2024-05-15 13:45:07 -0600". */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

    /** A vehicle or trailer with its one device. */
    static class Unit {
        JSONObject seed;
        boolean trailer;
        String id;
        String idDevice;
        List<JSONObject> events = new ArrayList<>();
        List<JSONObject> alerts = new ArrayList<>();
        List<JSONObject> messages = new ArrayList<>();
    }

    private final JSONObject seed;
    private final List<Unit> units = new ArrayList<>();
    /** Token sent at login -> user name. */
    private final Map<String, String> sessions = new HashMap<>();
    private long now;
    private int lastMessageId;

    Fleet(JSONObject seed, long now) {
        this.seed = seed;
        this.now = now;
        long last = now - now % HOUR;
        addUnits((JSONArray) seed.get("vehicles"), false, last);
        addUnits((JSONArray) seed.get("trailers"), true, last);
        for (Object o : (JSONArray) seed.get("alerts")) {
            JSONObject a = (JSONObject) o;
            Unit unit = unit(str(a, "idUnit"));
            long date = last - ((Number) a.get("hoursAgo")).longValue() * HOUR;
            JSONObject alert = new JSONObject();
            alert.put("idAlert", unit.alerts.size() + 1);
            alert.put("idAlertS", unit.id + "-" + (unit.alerts.size() + 1));
            alert.put("alertType", a.get("alertType"));
            alert.put("textAlertType", a.get("textAlertType"));
            alert.put("aliasAlert", a.get("aliasAlert"));
            alert.put("relevantInfo", a.get("relevantInfo"));
            alert.put("aliasVehicle", unit.seed.get("alias"));
            alert.put("idVehicle", unit.seed.get("idUnit"));
            alert.put("deviceType", device(unit).get("deviceType"));
            alert.put("dateGenAlert", String.valueOf(date));
            alert.put("placeGenAlert", unit.seed.get("city") + ", " + unit.seed.get("state"));
            alert.put("enabled", true);
            unit.alerts.add(alert);
        }
        for (Object o : (JSONArray) seed.get("messages")) {
            JSONObject m = (JSONObject) o;
            addMessage(unit(str(m, "idUnit")), (String) m.get("body"), ((Number) m.get("sender")).intValue(),
                    last - ((Number) m.get("hoursAgo")).longValue() * HOUR);
        }
    }

    /** Generates each unit's events along the straight line from its "from" to its "to" point. */
    private void addUnits(JSONArray array, boolean trailer, long last) {
        for (Object o : array) {
            Unit unit = new Unit();
            unit.seed = (JSONObject) o;
            unit.trailer = trailer;
            unit.id = str(unit.seed, "idUnit");
            JSONObject device = (JSONObject) unit.seed.get("device");
            unit.idDevice = str(device, "idDevice");
            JSONArray from = (JSONArray) unit.seed.get("from"), to = (JSONArray) unit.seed.get("to");
            double lat0 = num(from.get(0)), lon0 = num(from.get(1)), lat1 = num(to.get(0)), lon1 = num(to.get(1));
            int direction = (int) Math.round((Math.toDegrees(Math.atan2(lon1 - lon0, lat1 - lat0)) + 360) % 360);
            double odometer = num(device.get("odometer")), stepKm = km(lat0, lon0, lat1, lon1) / STEPS;
            for (int i = 0; i <= STEPS; i++) {
                long date = last - (STEPS - i) * STEP;
                int speed = i == STEPS ? ((Number) device.get("speed")).intValue() : i % 4 == 0 ? 0 : 40 + (i * 17) % 50;
                odometer += i == 0 ? 0 : stepKm;
                JSONObject place = new JSONObject();
                place.put("city", unit.seed.get("city"));
                place.put("state", unit.seed.get("state"));
                place.put("location", unit.seed.get("city") + ", " + unit.seed.get("state"));
                place.put("movement_status", speed > 0 ? "MOVING" : "STOPPED");
                JSONObject event = new JSONObject();
                event.put("idEvent", unit.id + "-" + i);
                event.put("device", unit.idDevice);
                event.put("latitude", round(lat0 + (lat1 - lat0) * i / STEPS));
                event.put("longitude", round(lon0 + (lon1 - lon0) * i / STEPS));
                event.put("sendDate", date);
                event.put("receiveDate", date + 4000);
                event.put("speed", String.valueOf(speed));
                event.put("direction", String.valueOf(direction));
                // Stopped since the report before (one step back), moving: not idle.
                event.put("idlingStopTime", (speed > 0 ? 0 : STEP / 60000) + " min");
                event.put("odometer", Math.round(odometer * 10) / 10.0);
                event.put("ignitionOn", speed > 0);
                event.put("panicButton", false);
                event.put("enabled", true);
                event.put("reason", speed > 0 ? "Reporte en movimiento" : "Reporte detenido");
                event.put("securityStatus", device.get("securityStatus"));
                event.put("location", place.get("location"));
                event.put("locationHstore", place);
                unit.events.add(event);
            }
            units.add(unit);
        }
    }

    /** Answers one service call; body is the JSON object the request sent. */
    synchronized JSONObject call(String service, JSONObject body) throws ParseException {
        now = System.currentTimeMillis();
        if (service.equals("login")) {
            for (Object o : (JSONArray) seed.get("users")) {
                JSONObject user = (JSONObject) o;
                if (seed.get("clientCode").equals(body.get("clientCode")) && user.get("username").equals(body.get("username"))
                        && user.get("password").equals(body.get("password")) && body.get("token") != null) {
                    sessions.put(str(body, "token"), str(body, "username"));
                    return ok("Bienvenido " + user.get("username"));
                }
            }
            return error(LOGIN_FAIL, "Codigo de cliente, usuario o contrasena incorrectos");
        }
        if (service.equals("recoverPassword")) {
            for (Object o : (JSONArray) seed.get("users")) {
                JSONObject user = (JSONObject) o;
                if (seed.get("clientCode").equals(body.get("clientCode")) && ((String) user.get("email")).equalsIgnoreCase(str(body, "email"))) {
                    return ok("Se enviaron las instrucciones para recuperar la contrasena a " + user.get("email"));
                }
            }
            return error(BUSINESS_RULE_ERROR, "El correo no pertenece a un usuario de ese cliente");
        }
        if (!sessions.containsKey(str(body, "token"))) {
            return error(LOGIN_FAIL, "Sesion no valida");
        }
        JSONObject reply = ok("OK");
        JSONArray vehicles = new JSONArray(), trailers = new JSONArray(), geofences = new JSONArray();
        switch (service) {
            case "closeSession":
                sessions.remove(str(body, "token"));
                return ok("Sesion cerrada");
            case "getUnitGroups":
                reply.put("unitGroups", seed.get("unitGroups"));
                return reply;
            case "getGeoreferenceOrVehicleByAlias": {
                String alias = String.valueOf(body.get("alias")).toLowerCase(Locale.ROOT);
                for (Unit unit : units) {
                    if (((String) unit.seed.get("alias")).toLowerCase(Locale.ROOT).contains(alias)) {
                        (unit.trailer ? trailers : vehicles).add(unitJson(unit));
                    }
                }
                for (Object o : (JSONArray) seed.get("geofences")) {
                    if (((String) ((JSONObject) o).get("alias")).toLowerCase(Locale.ROOT).contains(alias)) {
                        geofences.add(geofenceJson((JSONObject) o));
                    }
                }
                reply.put("vehicles", vehicles);
                reply.put("trailers", trailers);
                reply.put("georeferences", geofences);
                return reply;
            }
            case "getVehicleDetail":
            case "getTrailerDetail": {
                boolean trailer = service.equals("getTrailerDetail");
                Unit unit = unit(str(body, trailer ? "idTrailer" : "idVehicle"));
                if (unit == null || unit.trailer != trailer) {
                    return error(BUSINESS_RULE_ERROR, "Unidad no encontrada");
                }
                (trailer ? trailers : vehicles).add(unitJson(unit));
                reply.put(trailer ? "trailers" : "vehicles", trailer ? trailers : vehicles);
                return reply;
            }
            case "getGeofencesWindow": {
                double latA = num(body.get("x1")), lonA = num(body.get("y1")), latB = num(body.get("x2")), lonB = num(body.get("y2"));
                for (Object o : (JSONArray) seed.get("geofences")) {
                    for (Object p : (JSONArray) ((JSONObject) o).get("points")) {
                        double lat = num(((JSONArray) p).get(0)), lon = num(((JSONArray) p).get(1));
                        if (lat <= Math.max(latA, latB) && lat >= Math.min(latA, latB) && lon <= Math.max(lonA, lonB) && lon >= Math.min(lonA, lonB)) {
                            geofences.add(geofenceJson((JSONObject) o));
                            break;
                        }
                    }
                }
                reply.put("georeferences", geofences);
                return reply;
            }
            case "getGeofence": {
                JSONObject geofence = null;
                for (Object o : (JSONArray) seed.get("geofences")) {
                    if (str((JSONObject) o, "idGeoReference").equals(str(body, "idGeoreference"))) {
                        geofence = (JSONObject) o;
                    }
                }
                if (geofence == null) {
                    return error(BUSINESS_RULE_ERROR, "Geocerca no encontrada");
                }
                for (Unit unit : units) {
                    if (!unit.trailer && inside(last(unit), (JSONArray) geofence.get("points"))) {
                        vehicles.add(unitJson(unit));
                    }
                }
                reply.put("vehicles", vehicles);
                return reply;
            }
            case "getAlertsHistory": {
                Unit unit = unit(str(body, "idVehicle"));
                long end = parseDate(str(body, "endDate"));
                List<JSONObject> alerts = new ArrayList<>();
                if (unit != null) {
                    for (JSONObject alert : unit.alerts) {
                        if (Long.parseLong((String) alert.get("dateGenAlert")) <= end) {
                            alerts.add(alert);
                        }
                    }
                    alerts.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("dateGenAlert")), Long.parseLong((String) a.get("dateGenAlert"))));
                }
                reply.put("alerts", page(alerts, body));
                return reply;
            }
            case "getPositionsHistory": {
                Unit unit = unit(str(body, "idVehicle"));
                long start = parseDate(str(body, "startDate"));
                boolean backwards = Boolean.parseBoolean(str(body, "backwards"));
                int size = Integer.parseInt(str(body, "pageSize"));
                List<JSONObject> events = new ArrayList<>();
                if (unit != null) {
                    for (JSONObject event : unit.events) {
                        long date = (Long) event.get("sendDate");
                        if (backwards ? date < start : date > start) {
                            events.add(event);
                        }
                    }
                }
                // The events are in time order: backwards keeps the newest ones before startDate.
                reply.put("events", new ArrayList<>(backwards ? events.subList(Math.max(0, events.size() - size), events.size())
                        : events.subList(0, Math.min(size, events.size()))));
                return reply;
            }
            case "getMessageHistory": {
                Unit unit = unit(str(body, "idVehicle"));
                List<JSONObject> messages = new ArrayList<>();
                if (unit != null) {
                    messages.addAll(unit.messages);
                    messages.sort((a, b) -> Long.compare((Long) b.get("sendDate"), (Long) a.get("sendDate")));
                }
                reply.put("messages", page(messages, body));
                return reply;
            }
            case "sendMessage": {
                // The app sends the vehicle's id under idDevice, so a unit id is taken as its device.
                Unit unit = deviceUnit(str(body, "idDevice"));
                if (unit == null) {
                    unit = unit(str(body, "idDevice"));
                }
                if (unit == null) {
                    return error(BUSINESS_RULE_ERROR, "Dispositivo no encontrado");
                }
                addMessage(unit, str(body, "msgBody"), 0, now);
                return ok("Mensaje enviado");
            }
            case "sendPing": {
                // The caller translates a ResponseType name in the message.
                Unit unit = deviceUnit(str(body, "idDevice"));
                return unit == null ? error(BUSINESS_RULE_ERROR, "BUSINESS_RULE_ERROR")
                        : ok("Ping enviado al dispositivo " + unit.idDevice);
            }
            default:
                return error(FAIL, "Servicio desconocido");
        }
    }

    static JSONObject ok(String message) {
        return error(OK, message);
    }

    static JSONObject error(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("responseCode", String.valueOf(code));
        reply.put("responseMessage", message);
        return reply;
    }

    /** The page-th slice of pageSize items (page counts from 0), empty past the end. */
    private static List<JSONObject> page(List<JSONObject> items, JSONObject body) {
        int page = Integer.parseInt(str(body, "page")), size = Integer.parseInt(str(body, "pageSize"));
        int from = Math.min(page * size, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
    }

    private void addMessage(Unit unit, String body, int sender, long date) {
        lastMessageId++;
        JSONObject plain = new JSONObject();
        plain.put("idMessage", lastMessageId);
        plain.put("body", body);
        plain.put("sender", sender);
        JSONObject message = new JSONObject();
        message.put("idMessage", String.valueOf(lastMessageId));
        message.put("enabled", true);
        message.put("sendDate", date);
        message.put("body", body);
        message.put("sender", String.valueOf(sender));
        message.put("messageStatus", 1);
        message.put("plainMsg", plain);
        unit.messages.add(message);
    }

    private Unit unit(String id) {
        for (Unit unit : units) {
            if (unit.id.equals(id)) {
                return unit;
            }
        }
        return null;
    }

    private Unit deviceUnit(String idDevice) {
        for (Unit unit : units) {
            if (unit.idDevice.equals(idDevice)) {
                return unit;
            }
        }
        return null;
    }

    /** The newest event at or before now: the unit's current position. */
    private JSONObject last(Unit unit) {
        return unit.events.get(unit.events.size() - 1);
    }

    private static JSONObject device(Unit unit) {
        return (JSONObject) unit.seed.get("device");
    }

    /** A vehicle or trailer as VehicleParse / TrailerParse read it, its device at its latest event. */
    private JSONObject unitJson(Unit unit) {
        JSONObject seedDevice = device(unit), event = last(unit);
        long date = (Long) event.get("sendDate");
        JSONObject others = new JSONObject();
        others.put("battery_status", seedDevice.get("batteryStatus"));
        others.put("power_supply", seedDevice.get("powerSupply"));
        others.put("movement", ((JSONObject) event.get("locationHstore")).get("movement_status"));
        JSONObject device = new JSONObject();
        device.put("idDevice", unit.idDevice);
        device.put("serialNumber", seedDevice.get("serialNumber"));
        device.put("deviceType", seedDevice.get("deviceType"));
        device.put("ip", seedDevice.get("ip"));
        device.put("enabled", true);
        device.put("securityStatus", seedDevice.get("securityStatus"));
        device.put("lastGpsDate", date);
        device.put("latitude", event.get("latitude"));
        device.put("longitude", event.get("longitude"));
        device.put("ignitionOn", event.get("ignitionOn"));
        device.put("speed", event.get("speed"));
        device.put("odometer", String.valueOf(event.get("odometer")));
        device.put("direction", Integer.parseInt((String) event.get("direction")));
        device.put("movingStatus", others.get("movement"));
        device.put("movementStatus", others.get("movement"));
        device.put("movingStatusAge", (now - date) / 60000 + " min");
        device.put("locationHstore", event.get("locationHstore"));
        device.put("othersHashmap", others);
        JSONArray devices = new JSONArray();
        devices.add(device);
        JSONArray groups = new JSONArray();
        for (Object o : (JSONArray) seed.get("unitGroups")) {
            if (((JSONArray) unit.seed.get("unitGroups")).contains(((JSONObject) o).get("idUnitGroup"))) {
                groups.add(o);
            }
        }
        JSONObject json = new JSONObject();
        json.put("idUnit", unit.seed.get("idUnit"));
        json.put("alias", unit.seed.get("alias"));
        json.put("devices", devices);
        json.put("unitGroups", groups);
        if (unit.trailer) {
            json.put("color", unit.seed.get("color"));
        } else {
            json.put("vehicleType", unit.seed.get("vehicleType"));
            json.put("serialNumber", unit.seed.get("serialNumber"));
            json.put("lastGpsDate", date);
            JSONArray current = new JSONArray();
            for (Object o : (JSONArray) seed.get("geofences")) {
                if (inside(event, (JSONArray) ((JSONObject) o).get("points"))) {
                    JSONObject in = new JSONObject();
                    in.put("georeference", geofenceJson((JSONObject) o));
                    in.put("seendate", date);
                    current.add(in);
                }
            }
            json.put("currentGeofences", current);
        }
        return json;
    }

    /** A geofence as GeofencesParse reads it: its points as one ring of {latitude, longitude}. */
    private static JSONObject geofenceJson(JSONObject geofence) {
        JSONArray ring = new JSONArray();
        for (Object p : (JSONArray) geofence.get("points")) {
            JSONObject point = new JSONObject();
            point.put("latitude", ((JSONArray) p).get(0));
            point.put("longitude", ((JSONArray) p).get(1));
            ring.add(point);
        }
        JSONArray points = new JSONArray();
        points.add(ring);
        JSONObject json = new JSONObject();
        json.put("idGeoReference", geofence.get("idGeoReference"));
        json.put("alias", geofence.get("alias"));
        json.put("georefenceType", geofence.get("georefenceType"));
        json.put("enabled", true);
        json.put("points", points);
        return json;
    }

    /** Ray casting: whether the event's position lies inside the polygon of [lat, lon] points. */
    private static boolean inside(JSONObject event, JSONArray polygon) {
        double lat = num(event.get("latitude")), lon = num(event.get("longitude"));
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double latI = num(((JSONArray) polygon.get(i)).get(0)), lonI = num(((JSONArray) polygon.get(i)).get(1));
            double latJ = num(((JSONArray) polygon.get(j)).get(0)), lonJ = num(((JSONArray) polygon.get(j)).get(1));
            if ((latI > lat) != (latJ > lat) && lon < (lonJ - lonI) * (lat - latI) / (latJ - latI) + lonI) {
                in = !in;
            }
        }
        return in;
    }

    private static long parseDate(String text) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text).getTime();
    }

    private static double km(double lat0, double lon0, double lat1, double lon1) {
        double dLat = Math.toRadians(lat1 - lat0), dLon = Math.toRadians(lon1 - lon0);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static double round(double value) {
        return Math.round(value * 1e6) / 1e6;
    }

    private static double num(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }

    private static String str(JSONObject json, String key) {
        Object value = json.get(key);
        return value == null ? null : value.toString();
    }
}
