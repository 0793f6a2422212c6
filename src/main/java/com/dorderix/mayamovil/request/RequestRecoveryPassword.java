/*
 * Asks the server to start password recovery for an email within a client code. setParams builds
 * the JSON payload from both values and the stored token. execute posts that payload and passes
 * the reply, parsed with the login parser, to the Callbacks.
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

public class RequestRecoveryPassword {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;

    public RequestRecoveryPassword(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams(String email, String clientCode) {
        // The token is taken when params are set, and execute sends whatever payload was last
        // built here.
        Map<String, String> map = new HashMap<>();
        map.put("clientCode", clientCode);
        map.put("email", email);
        map.put("token", UserPreference.getToken(context));
        this.payload = JSONUtils.mapToJson(map);
    }

    /**
     * execute the request
     */
    public void execute(final Callbacks callback) {
        try {
            String url = URLService.RECOVERY_PASSWORD;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        // Every parsed bean goes to onBeanParsed whatever its response code, so
                        // the caller must inspect the code itself. Only a parse failure or a
                        // transport error reaches onError.
                        ResponseBean responseBean = MasterParser.parseLogin(json);
                        callback.onBeanParsed(responseBean);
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
            // Exceptions raised while building the request are only printed, and the callback
            // hears nothing of them.
            e.printStackTrace();
        }
    }
}
