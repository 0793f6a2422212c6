/*
 * Copies three optional string fields from one JSON object into an OthersHashMapBean, leaving the
 * matching setter uncalled for any key that is absent or JSON null.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.OthersHashMapBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OthersHashMapParse {
	public static OthersHashMapBean parseOther(JSONObject otherObject) throws JSONException{
		OthersHashMapBean data = new OthersHashMapBean();
		
		if (otherObject.has("battery_status") && !otherObject.isNull("battery_status"))
			data.setBatteryStatus(otherObject.getString("battery_status"));
		
		// The power_supply key is stored through setBatteryFeeding, so the setter's name differs
		// from the JSON key.
		if (otherObject.has("power_supply") && !otherObject.isNull("power_supply"))
			data.setBatteryFeeding(otherObject.getString("power_supply"));
		
		if (otherObject.has("movement") && !otherObject.isNull("movement"))
			data.setMovementString(otherObject.getString("movement"));
		
		return data;
	}
}
