/*
 * Fetches the detail record of one trailer. setParams builds a JSON payload from the trailer id
 * and the stored token. execute posts it and delivers the bean parsed from the reply to the
 * Callbacks, and cancel stops the client created by the latest execute.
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

public class RequestTrailerDetail {

    private String payload = null;
    private Context context = null;
    private WebClient client = null;

    public RequestTrailerDetail(Context context) {
        this.context = context;
    }

    /**
     * Set the request params
     */
    public void setParams(String idTrailer) {
        // The token is captured here rather than at send time, so setParams must run before
        // execute.
        Map<String, String> map = new HashMap<>();
        map.put("idTrailer", idTrailer);
        map.put("token", UserPreference.getToken(context));
        this.payload = JSONUtils.mapToJson(map);
    }

    /**
     * execute the request
     */
    public void execute(final Callbacks callback) {
        try {
            String url = URLService.TRAILER_DETAIL;
            DebugUtils.log("execute", "url :: " + url);
            DebugUtils.log("execute", "payload :: " + payload);

            // Overwrites any earlier client, so only the newest request can be cancelled.
            this.client = new WebClient(context);

            Map<String, String> header = new HashMap<>();
            // Media type names are case-insensitive, so this mixed-case value names the same JSON
            // type that the other requests send.
            header.put("Content-Type", "Application/Json");

            this.client.sendPost(url, header, new StringEntity(payload, "UTF-8"), new WebClient.WebClientListener() {
                @Override
                public void onComplete(String json) {
                    DebugUtils.log("onComplete", json);
                    try {
                        ResponseBean responseBean = MasterParser.parseTrailerDetail(json);
                        // Success is a response code of "0"; any other code is reported through
                        // onError with the server's message.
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
            // Exceptions here are only printed, and the callback is not notified.
            e.printStackTrace();
        }
    }

    /**
     * Cancel the request
     */
    public void cancel() {
        // Has effect only after execute has assigned a client.
        if (this.client != null) {
            this.client.stopRequest();
        }
    }

}
