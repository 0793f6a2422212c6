/*
 * Sends a device ping to the server for one device and vehicle. Callers first call setParams,
 * which serializes the two ids and the stored session token into the payload field. They then call
 * execute, which posts that payload and reports the parsed reply through the Callbacks passed in,
 * and cancel stops the WebClient that the latest execute created.
 */
package com.dorderix.mayamovil.request;

import android.content.Context;

import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.parser.MasterParser;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.webclient.URLService;
import com.dorderix.mayamovil.webclient.WebClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPing {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;


    public RequestPing(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams(String deviceId, Integer vehicleId) {
        // The token is read here rather than at send time, so a token saved later is only sent
        // after setParams is called again. If a put fails, the exception is only printed and
        // payload keeps its earlier value, which is null on the first call.
        try {
            JSONObject json = new JSONObject();
            json.put("idDevice", deviceId);
            json.put("idVehicle", vehicleId);
            json.put("token", UserPreference.getToken(context));
            this.payload = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Execute the request
     */
    public void execute(final Callbacks callback) {
        try {
            String url = URLService.DEVICE_PING;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // Each call makes a fresh client and overwrites the field, so cancel can only stop the
            // most recent request.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        ResponseBean responseBean = MasterParser.parsePingResponse(json);
                        // A response code of "0" means success; any other code becomes an error
                        // carrying the server's message.
                        if (responseBean.getResponseCode().equals("0")) {
                            callback.onBeanParsed(responseBean);
                        } else {
                            callback.onError(responseBean.getResponseMessage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(e.getMessage());
                    }
                }

                @Override
                public void onError(String message) {
                    DebugUtils.log("onError", message);
                    callback.onError(message);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the request are only printed, so the caller gets
            // neither onBeanParsed nor onError.
            e.printStackTrace();
        }
    }

    /**
     * Cancel the request
     */
    public void cancel() {
        // Does nothing until execute has run, because client is only assigned there.
        if (this.client != null) {
            this.client.stopRequest();
        }
    }
}
