/*
 * Converts event JSON into EventBean objects. parseEvents maps each array element through
 * parseEvent and keeps the array's order. parseEvent checks each key for presence and non-null,
 * reads it with the getter matching the bean's type, and leaves missing keys at their defaults.
 * The nested locationHstore object goes to LocationHstoreParse, the same helper DeviceParse uses,
 * so both beans share one location format.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.EventBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsParse {
	
	
	/**
	 * An empty array yields an empty list. One bad element throws, and no partial list is
	 * returned.
	 */
	public static List<EventBean> parseEvents(JSONArray array) throws JSONException {
		ArrayList<EventBean> events = new ArrayList<EventBean>();
		for (int i = 0; i != array.length(); i++) {
			JSONObject jevent = array.getJSONObject(i);
			events.add(parseEvent(jevent));
		}
		return events;
	}
	
	public static EventBean parseEvent(JSONObject object) throws JSONException {
		EventBean event = new EventBean();
		if (object.has("idEvent") && !object.isNull("idEvent")) {
			event.setIdEvent(object.getString("idEvent"));
		}
		if (object.has("message") && !object.isNull("message")) {
			event.setMessage(object.getString("message"));
		}
		if (object.has("device") && !object.isNull("device")) {
			event.setDevice(object.getString("device"));
		}
		if (object.has("latitude") && !object.isNull("latitude")) {
			event.setLatitude(object.getDouble("latitude"));
		}
		if (object.has("longitude") && !object.isNull("longitude")) {
			event.setLongitude(object.getDouble("longitude"));
		}
		if (object.has("sendDate") && !object.isNull("sendDate")) {
			// sendDate and receiveDate are read with getLong, so they must be numeric values
			// rather than formatted date text.
			event.setSendDate(object.getLong("sendDate"));
		}
		if (object.has("receiveDate") && !object.isNull("receiveDate")) {
			event.setReceiveDate(object.getLong("receiveDate"));
		}
		if (object.has("speed") && !object.isNull("speed")) {
			event.setSpeed(object.getString("speed"));
		}
		if (object.has("reason") && !object.isNull("reason")) {
			event.setReason(object.getString("reason"));
		}
		if (object.has("direction") && !object.isNull("direction")) {
			// Here direction is kept as a string and odometer as a double, the reverse of
			// DeviceParse's choices. The two beans cannot share these values without conversion.
			event.setDirection(object.getString("direction"));
		}
		if (object.has("odometer") && !object.isNull("odometer")) {
			event.setOdometer(object.getDouble("odometer"));
		}
		if (object.has("ignitionOn") && !object.isNull("ignitionOn")) {
			event.setIgnitionOn(object.getBoolean("ignitionOn"));
		}
		if (object.has("panicButton") && !object.isNull("panicButton")) {
			event.setPanicButton(object.getBoolean("panicButton"));
		}
		if (object.has("speedAverage") && !object.isNull("speedAverage")) {
			event.setSpeedAverage(object.getString("speedAverage"));
		}
		if (object.has("securityStatus") && !object.isNull("securityStatus")) {
			event.setSecurityStatus(object.getString("securityStatus"));
		}
		if (object.has("otros") && !object.isNull("otros")) {
			event.setOtros(object.getString("otros"));
		}
		if (object.has("enabled") && !object.isNull("enabled")) {
			event.setEnabled(object.getBoolean("enabled"));
		}
		if (object.has("location") && !object.isNull("location")) {
			event.setLocation(object.getString("location"));
		}
		if (object.has("locationHstore") && !object.isNull("locationHstore")) {
			// getJSONObject throws JSONException if locationHstore is present but holds something
			// other than an object.
			event.setLocationHstore(LocationHstoreParse.parseLocationHstore(object.getJSONObject("locationHstore")));
		}
		if (object.has("idlingStopTime") && !object.isNull("idlingStopTime")) {
			event.setIdlingStopTime(object.getString("idlingStopTime"));
		}
		return event;
	}
}
