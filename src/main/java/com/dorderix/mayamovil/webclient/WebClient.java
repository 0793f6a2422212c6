/*
 * Sends HTTP GET and POST requests through the Apache HttpClient and hands the outcome to a
 * WebClientListener. A send method stores the listener, checks connectivity, builds the request
 * and passes it to a dispatch method. The dispatch method builds a fresh client with timeouts,
 * runs the request, and returns the response only for status 200, otherwise reporting the error
 * itself and returning null. The send method then reads the body into a string for onComplete.
 * Each call blocks the calling thread until a response or a timeout, and the client and listener
 * fields are overwritten on every request.
 */
package com.dorderix.mayamovil.webclient;

import android.content.Context;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.NetworkUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class WebClient {
    // Para ejecutor de acciones
    private HttpClient client = null;
    /**
     * Replaced by every send call and read by the dispatch methods, so errors always go to the
     * listener of the most recent request on this instance.
     */
    private WebClientListener listener = null;

    /**
     * Milliseconds: 20000 is 20 s, applied separately to the connect and to each wait for socket
     * data, so a slow response can take longer than 20 s in total.
     */
    private int timeOut = 20000;
    /**
     * Used only when the response does not declare its own charset.
     */
    private String charSet = "UTF-8";

    private boolean runSSLImplementation = false;
    private Context context;

    public String comunicationError;
    public String receiveError;
    public String networkError;

    /**
     * The three messages are resolved once here from string resources, so they use the locale in
     * effect at construction, and the context must not be null.
     */
    public WebClient(Context context){
        this.context = context;
        this.comunicationError = context.getString(R.string.err_service_comm);
        this.receiveError = context.getString(R.string.err_receive_error);
        this.networkError = context.getString(R.string.err_no_network);
    }

    // Permite ejecutar la peticion GET hacia el servicio
    private HttpResponse dispatchHttpGet(HttpGet httpGet) {
        // Parametros de conexion
        BasicHttpParams httpParametros = new BasicHttpParams();

        // Timeout de coneccion
        HttpConnectionParams.setConnectionTimeout(httpParametros, timeOut);

        // Timeout de lectura
        HttpConnectionParams.setSoTimeout(httpParametros, timeOut);

        if (runSSLImplementation) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(hostnameVerifier);
            schemeRegistry.register(new Scheme("https", sf, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(httpParametros, schemeRegistry);

            client = new DefaultHttpClient(mgr, httpParametros);
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
        else
            client = new DefaultHttpClient(httpParametros);

        HttpResponse httpResponse;
        // The client field was just replaced, so stopRequest reaches this request's connection.
        try {
            // Realizar peticion GET
            httpResponse = client.execute(httpGet);
            //Si se obtuvo un status Ok, se retorna el resultado
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Only 200 counts as success; the response goes back with its entity still unread,
                // and the caller consumes it.
                return httpResponse;
            } else {
                // Any other status, for example 404 or 201, reports comunicationError and returns
                // null; the caller then sees null and skips onComplete.
                if (listener != null)
                    listener.onError(comunicationError);

                return null;
            }

        } catch (ClientProtocolException e) {
            // Protocol and I/O failures share the message used for a bad status, so the listener
            // cannot tell these causes apart.
            if (listener != null)
                listener.onError(comunicationError);
            e.printStackTrace();
        } catch (IOException e) {
            if (listener != null)
                listener.onError(comunicationError);
            e.printStackTrace();
        }
        // Reached only after a caught exception; null tells the caller the error has already been
        // reported.
        return null;
    }

    // Permite ejecutar la peticion POST hacia el servicio
    private HttpResponse dispatchHttpPost(HttpPost httpPost) {

        // Same steps as dispatchHttpGet, with the same timeouts and the same status rule; only the
        // request type differs.
        BasicHttpParams httpParametros = new BasicHttpParams();

        // Timeout de coneccion
        HttpConnectionParams.setConnectionTimeout(httpParametros, timeOut);

        // Timeout de lectura
        HttpConnectionParams.setSoTimeout(httpParametros, timeOut);

        if (runSSLImplementation) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(hostnameVerifier);
            schemeRegistry.register(new Scheme("https", sf, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(httpParametros, schemeRegistry);

            client = new DefaultHttpClient(mgr, httpParametros);
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
        else
            client = new DefaultHttpClient(httpParametros);

        HttpResponse httpResponse;

        try {
            // Realizar peticion POST
            httpResponse = client.execute(httpPost);

            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return httpResponse;
            } else {
                if (listener != null)
                    listener.onError(comunicationError);

                return null;
            }
        } catch (ClientProtocolException e) {
            if (listener != null)
                listener.onError(comunicationError);
            e.printStackTrace();
        } catch (IOException e) {
            if (listener != null)
                listener.onError(comunicationError);e.printStackTrace();
        }
        return null;
    }

    /**
     * Delivers either the body through onComplete or one message through onError; a null listener
     * means the body is never read.
     */
    public void sendGet(String url, WebClientListener webClientListener) {
        HttpResponse httpResponse;

        // Asigna listener para acciones en el caller
        this.listener = webClientListener;

        try {
            // Connectivity is checked before the URL is parsed, so with no network even a
            // malformed URL yields networkError rather than comunicationError.
            if (NetworkUtils.isNetworkEnabled(context)) {
                // A URL the URI parser rejects, such as one containing a space, throws
                // URISyntaxException and ends at the catch below with comunicationError.
                httpResponse = dispatchHttpGet(new HttpGet(new URI(url)));

                // Null means dispatchHttpGet has already called onError, so nothing more is sent.
                if (httpResponse != null) {
                    if (listener != null) {
                        try {
                            // Reads the whole body into memory as one string, and onComplete runs
                            // on the thread that called sendGet.
                            listener.onComplete(EntityUtils.toString(httpResponse.getEntity(), charSet));
                        } catch (ParseException e) {
                            // A failure to read or decode the body is reported as receiveError,
                            // which separates it from a transport failure.
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        } catch (IOException e) {
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }else if (listener != null) {
                listener.onError(networkError);
            }
        } catch (URISyntaxException e) {
            if (webClientListener != null) {
                listener.onError(comunicationError);
            }
            e.printStackTrace();
        }
    }

    /**
     * The caller's entity is attached to the request as given, with no headers beyond what the
     * client adds.
     */
    public void sendPost(String url, HttpEntity body, WebClientListener webClientListener) {
        HttpResponse httpResponse;

        // Asigna listener para acciones en el caller
        this.listener = webClientListener;
        try {
            if (NetworkUtils.isNetworkEnabled(context)) {
                HttpPost httpPost =new HttpPost(new URI(url));
                httpPost.setEntity(body);

                // The response handling that follows matches sendGet, with receiveError for a body
                // that cannot be read.
                httpResponse = dispatchHttpPost(httpPost);

                if (httpResponse != null) {
                    if (listener != null) {
                        try {
                            listener.onComplete(EntityUtils.toString(httpResponse.getEntity(), charSet));
                        } catch (ParseException e) {
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        } catch (IOException e) {
                            // Only this overload logs the read failure before reporting it.
                            DebugUtils.log("WebClient", "sendPost", e.getMessage());
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }else if (listener != null) {
                listener.onError(networkError);
            }

        } catch (URISyntaxException e) {
            DebugUtils.log("WebClient", "sendPost", e.getMessage());
            if (webClientListener != null) {
                listener.onError(comunicationError);
            }
            e.printStackTrace();
        }
    }

    /**
     * Adds the given headers before the body; a null map throws NullPointerException, which the
     * catch below does not cover because it handles only URISyntaxException.
     */
    public void sendPost(String url, Map<String, String> headers, HttpEntity body, WebClientListener webClientListener) {
        HttpResponse httpResponse;

        // Asigna listener para acciones en el caller
        this.listener = webClientListener;

        try {
            if (NetworkUtils.isNetworkEnabled(context)) {
                HttpPost httpPost = new HttpPost(new URI(url));

                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // addHeader appends, so each map entry becomes one header line on the request.
                    httpPost.addHeader(header.getKey(), header.getValue());
                }
                httpPost.setEntity(body);

                httpResponse = dispatchHttpPost(httpPost);

                if (httpResponse != null) {
                    if (listener != null) {
                        try {
                            listener.onComplete(EntityUtils.toString(httpResponse.getEntity(), charSet));
                        } catch (ParseException e) {
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        } catch (IOException e) {
                            if (webClientListener != null) {
                                listener.onError(receiveError);
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }else if (listener != null) {
                listener.onError(networkError);
            }

        } catch (URISyntaxException e) {
            if (webClientListener != null) {
                listener.onError(comunicationError);
            }
            e.printStackTrace();
        }
    }

    // Para interactuar con caller
    public static abstract class WebClientListener {
        public WebClientListener() { }

        /**
         * Callbacks default to doing nothing, so a subclass overrides only the ones it needs.
         */
        public void onComplete(String webClientResponse) { }

        public void onError(String message) { }

        public void onCancel() { }
    }

    // Permite detener la peticion
    public void stopRequest() {
        // client stays null until the first dispatch; once set, it refers to the client of the
        // most recent request only.
        if (client != null) {
            // Shutting down the manager closes that client's connections, which can end a request
            // blocked in execute on another thread with an IOException reported as
            // comunicationError.
            client.getConnectionManager().shutdown();
        }
    }
}
