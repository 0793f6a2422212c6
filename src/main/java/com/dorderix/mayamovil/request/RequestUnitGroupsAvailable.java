/*
 * Requests unit groups from the server, sending only the stored session token. setParams
 * serializes that token into the payload field. execute posts it, parses the reply into a bean and
 * reports through the Callbacks, and cancel stops the client that execute opened.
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

public class RequestUnitGroupsAvailable {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;

    public RequestUnitGroupsAvailable(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams() {
        // If put fails, the exception is only printed and payload stays null, or keeps the value
        // from an earlier call.
        try {
            JSONObject json = new JSONObject();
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
            String url = URLService.GET_UNIT_GROUPS;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // A new client is made per call, and the field always holds the newest one for cancel.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        ResponseBean responseBean = MasterParser.parseUnitGroupResponse(json);
                        // Code "0" passes the bean on. Any other code, or a JSONException while
                        // parsing, goes to onError instead.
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
            // Failures while building or sending are only printed, so the caller gets no callback
            // for them.
            e.printStackTrace();
        }
    }

    /**
     * Cancel the request
     */
    public void cancel() {
        // Does nothing until execute has run.
        if (this.client != null) {
            this.client.stopRequest();
        }
    }
}
