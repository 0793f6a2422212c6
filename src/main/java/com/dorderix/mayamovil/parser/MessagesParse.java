/*
 * Turns a JSON array of message objects into a list of MessageBean, one bean per element in array
 * order. Each field is copied only when its key is present and not JSON null. The two nested
 * objects, device and plainMsg, are handed to DeviceParse and PlainMsgParse.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesParse {
	
	public static List<MessageBean> parseMessages(JSONArray arrayMessages) throws JSONException{
		
		List<MessageBean> messagesList = new ArrayList<MessageBean>();
		
		// Runs zero times on an empty array, giving an empty list; getJSONObject throws
		// JSONException if any element is not an object, so one bad entry fails the whole list.
		for (int index=0;index != arrayMessages.length(); index++)
			messagesList.add(MessagesParse.parseMessage(arrayMessages.getJSONObject(index)));
		
		return messagesList;
	}
	
	public static MessageBean parseMessage(JSONObject jsonMessage) throws JSONException {
		
		MessageBean parseBean = new MessageBean();
				
		// Here idMessage and sender are read as strings, while PlainMsgParse reads the same key
		// names from the nested plainMsg object as ints.
		if (jsonMessage.has("idMessage") && !jsonMessage.isNull("idMessage"))
			parseBean.setIdMessage(jsonMessage.getString("idMessage"));
		
		if (jsonMessage.has("enabled") && !jsonMessage.isNull("enabled"))
			parseBean.setEnabled(jsonMessage.getBoolean("enabled"));
		
		if (jsonMessage.has("messageType") && !jsonMessage.isNull("messageType"))
			parseBean.setMessageType(jsonMessage.getString("messageType"));
		
		if (jsonMessage.has("sendDate") && !jsonMessage.isNull("sendDate"))
			parseBean.setSendDate(jsonMessage.getLong("sendDate"));
		
		if (jsonMessage.has("conversation") && !jsonMessage.isNull("conversation"))
			parseBean.setConversation(jsonMessage.getString("conversation"));
		
		if (jsonMessage.has("body") && !jsonMessage.isNull("body"))
			parseBean.setBody(jsonMessage.getString("body"));
		
		if (jsonMessage.has("sender") && !jsonMessage.isNull("sender"))
			parseBean.setSender(jsonMessage.getString("sender"));
		
		if (jsonMessage.has("deviceAcknowledge") && !jsonMessage.isNull("deviceAcknowledge"))
			parseBean.setDeviceAcknowledge(jsonMessage.getString("deviceAcknowledge"));
		
		if (jsonMessage.has("device") && !jsonMessage.isNull("device"))
			parseBean.setDevice(DeviceParse.parseDevice(jsonMessage.getJSONObject("device")));
		
		if (jsonMessage.has("messageStatus") && !jsonMessage.isNull("messageStatus"))
			parseBean.setMessageStatus(jsonMessage.getInt("messageStatus"));
		
		// Both nested parsers receive the inner JSONObject; getJSONObject throws if the value is
		// present but not an object, for example a string.
		if (jsonMessage.has("plainMsg") && !jsonMessage.isNull("plainMsg"))
			parseBean.setPlainMsg(PlainMsgParse.parsePlainMsg(jsonMessage.getJSONObject("plainMsg")));
		
		
		return parseBean;
	}

}
