/*
 * Reads idMessage, body and sender from a nested plain-message object into a PlainMsgBean,
 * skipping keys that are absent or JSON null.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.PlainMsgBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PlainMsgParse {
	
	public static PlainMsgBean parsePlainMsg(JSONObject plainMsgObject) throws JSONException{
		
		PlainMsgBean plainMsg = new PlainMsgBean();
		
		// idMessage and sender are read as ints, so getInt throws JSONException when a value can't
		// be read as a number.
		if (plainMsgObject.has("idMessage") && !plainMsgObject.isNull("idMessage"))
			plainMsg.setIdMessage(plainMsgObject.getInt("idMessage"));
		if (plainMsgObject.has("body") && !plainMsgObject.isNull("body"))
			plainMsg.setBody(plainMsgObject.getString("body"));
		if (plainMsgObject.has("sender") && !plainMsgObject.isNull("sender"))
			plainMsg.setSender(plainMsgObject.getInt("sender"));
		
		return plainMsg;
	}
}
