/*
 * Sends a text message to a device. setParams packs the message body, the device id and the stored
 * session token into the JSON payload field. execute then posts it, parses the reply with the
 * login parser and reports success or failure through the Callbacks it receives.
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

public class RequestSendMessage {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;

    public RequestSendMessage(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams(String msgBody, String deviceId) {
        // The token is read at this point, so execute must follow setParams, and a later token
        // change needs another setParams call.
        Map<String, String> map = new HashMap<>();
        map.put("idDevice", deviceId);
        map.put("msgBody", msgBody);
        map.put("token", UserPreference.getToken(context));
        this.payload = JSONUtils.mapToJson(map);
    }

    /**
     * Execute the request
     */
    public void execute(final Callbacks callback) {
        try {
            String url = URLService.SEND_MESSAGE;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // Each execute makes its own client and overwrites the field.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");

            // The body is encoded as UTF-8, so non-ASCII message text is sent intact.
            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        DebugUtils.log("-->response " + json);
                        ResponseBean responseBean = MasterParser.parseLogin(json);
                        // Code "0" is success. Other codes become onError with the server's
                        // message, and unparsable JSON reports the JSONException message instead.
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
            // Errors raised before the post is sent are only printed, and neither callback method
            // is invoked for them.
            e.printStackTrace();
        }
    }

}
