/*
 * Requests a page of a vehicle's position history. setParams turns the paging options and the
 * stored token into a JSON payload held in a field. execute posts that payload and hands the bean
 * parsed from the reply to the Callbacks, and cancel stops the client that execute started.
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

public class RequestPositionHistory {

    private Context context = null;
    private WebClient client = null;
    private String payload = null;

    public RequestPositionHistory(Context context) {
        this.context = context;
    }

    /**
     * All values go into a string map, so the boolean is sent as its text; for example true
     * becomes "true". pageSize and startDate are passed on as given. The token is read now, so
     * call this again after the token changes.
     */
    public void setParams(boolean backwards, String idVehicle, String pageSize, String startDate) {

        Map<String, String> map = new HashMap<>();
        map.put("backwards", String.valueOf(backwards));
        map.put("idVehicle", idVehicle);
        map.put("pageSize", pageSize);
        map.put("startDate", startDate);
        map.put("token", UserPreference.getToken(context));
        payload = JSONUtils.mapToJson(map);
    }

    public void execute(final Callbacks callback) {
        try {
            String url = URLService.POSITION_HISTORY;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // Each call replaces the previous client, and the newest one is the only one cancel
            // acts on.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        ResponseBean responseBean = MasterParser.parsePositionHistory(json);
                        // Only code "0" counts as success. Other codes go to onError with the
                        // server's message, and a reply that fails to parse reports the
                        // JSONException message instead.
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
            // Exceptions raised while building or sending the request are only printed, so the
            // callback is not called for them.
            e.printStackTrace();
        }
    }

    public void cancel() {
        // Before any execute the client is null and cancel does nothing.
        if (this.client != null) {
            this.client.stopRequest();
        }
    }
}
