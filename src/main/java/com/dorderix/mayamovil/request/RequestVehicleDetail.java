/*
 * Fetches the detail of a single vehicle by id. setParams puts the id and the stored token into a
 * JSON payload field. execute posts it with a JSON content type and hands the parsed bean to the
 * Callbacks, and cancel stops the client that execute last created.
 */
package com.dorderix.mayamovil.request;

import android.content.Context;

import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.parser.MasterParser;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.utils.DebugUtils;
import com.dorderix.mayamovil.utils.JSONUtils;
import com.dorderix.mayamovil.webclient.URLService;
import com.dorderix.mayamovil.webclient.WebClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;

public class RequestVehicleDetail {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;


    public RequestVehicleDetail(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams(String idVehicle) {
        // The token is read when this runs, so calling execute again without a fresh setParams
        // reuses the earlier token and id.
        Map<String, String> map = new HashMap<>();
        map.put("idVehicle", idVehicle);
        map.put("token", UserPreference.getToken(context));
        this.payload = JSONUtils.mapToJson(map);
    }

    /**
     * Execute the request
     */
    public void execute(final Callbacks callback) {
        try {
            String url = URLService.VEHICLE_DETAIL;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // Replaces any earlier client in the field, so only the newest request can be
            // cancelled.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        ResponseBean responseBean = MasterParser.parseVehicleDetail(json);
                        // Only code "0" reaches onBeanParsed; for example, a reply with code "1"
                        // goes to onError with its response message.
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
            // These exceptions are only printed and are never reported through the callback.
            e.printStackTrace();
        }
    }

    /**
     * Cancel the request
     */
    public void cancel() {
        // Skipped when execute has not yet created a client.
        if (this.client != null) {
            this.client.stopRequest();
        }
    }

}
