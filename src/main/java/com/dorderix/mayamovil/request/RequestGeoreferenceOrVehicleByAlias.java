/*
 * Sends an alias search to the georeference-or-vehicle-by-alias service and delivers the parsed
 * search result. setParams builds the body from the alias and the stored token, and it has to run
 * before execute. execute posts the body through a new WebClient and parses the reply with
 * MasterParser.parseSearch, routing code "0" to onBeanParsed and everything else to onError.
 * Unlike the other request classes, cancel stops the client on a new background thread.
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

public class RequestGeoreferenceOrVehicleByAlias {

	private String stringEntity;
	private Context context;
	private WebClient client;
	
	public RequestGeoreferenceOrVehicleByAlias(Context context){
		this.stringEntity = null;
		this.context = context;
		this.client = null;
	}

	/**
	 * The body holds only the alias and the token; the alias is not trimmed or checked, so an
	 * empty alias is sent unchanged.
	 */
	public void setParams(String alias){
		Map<String, String> datas = new HashMap<String,String>();
		
			datas.put("alias", alias);
			datas.put("token", UserPreference.getToken(context));
			this.stringEntity = JSONUtils.mapToJson(datas);
	}
	
	public void execute (final Callbacks callback){
		try {
			String URL = URLService.GEOREFERENCE_OR_VEHICLE_BY_ALIAS;
			DebugUtils.log("execute", "url :: "+URL);
			DebugUtils.log("execute", "payload :: "+this.stringEntity);
			this.client = new WebClient(this.context);
			Map<String, String> headers = new HashMap<String,String>();
			headers.put("Content-Type", "application/json");
			this.client.sendPost(URL, headers, new StringEntity(this.stringEntity, "UTF-8"), new WebClient.WebClientListener() {
				
				public void onError(String error) {
					DebugUtils.log("onError", error);
					callback.onError(error);
					
				}
				
				public void onComplete(String result) {
					DebugUtils.log("onComplete", result);
					ResponseBean response;
					try {
						response = MasterParser.parseSearch(result);
						
						// The test is written the other way round from the other requests, but the
						// rule is the same: only "0" is success.
						if( response.getResponseCode( ).equals( "0" ) ) {
							callback.onBeanParsed( response );
						}				
						else {
							callback.onError( response.getResponseMessage( ) );
						}		
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onError(e.getMessage());
					}
					
				}
			});
		} catch (Exception e) {
			// Exceptions during setup or sending are only printed; the callback gets nothing.
			e.printStackTrace();
		} 
		
	}
	
	/**
	 * Returns as soon as the thread is started, before the request has actually been stopped.
	 */
	public void cancel(){
		// stop the request off the calling thread
		new Thread(
	    		new Runnable(){
	    			@Override
	    			public void run() {
	    				
	    				// The field is read when the thread runs, not when cancel was called, so
	    				// the thread stops whichever client is current at that moment.
	    				if (client != null) {
	    					client.stopRequest();
	    				}
	    			}
	    		}
				).start();
	}
}
