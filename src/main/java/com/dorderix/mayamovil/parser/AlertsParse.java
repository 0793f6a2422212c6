/*
 * Turns alert JSON into AlertBean objects. parseAlerts walks a JSONArray and hands each element to
 * parseAlert, which copies each recognised key into the matching setter. Keys are optional, so a
 * partial object still yields a bean with the other fields left at their defaults. A value of the
 * wrong type throws JSONException, which stops the whole list.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.AlertBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertsParse {

	/**
	 * Returns an empty list for an empty array, and results keep the array's order. An element
	 * that is not a JSON object makes getJSONObject throw.
	 */
	public static List<AlertBean> parseAlerts(JSONArray array) throws JSONException {
		List<AlertBean> result = new ArrayList<AlertBean>();
		for (int i = 0; i != array.length(); i++) {
			JSONObject alertJson = array.getJSONObject(i);
			result.add(parseAlert(alertJson));
		}
		return result;
	}
	
	public static AlertBean parseAlert(JSONObject object) throws JSONException {
		AlertBean alert = new AlertBean();
		// The has and isNull pair skips keys that are absent or hold JSON null, so that bean field
		// keeps its default instead of failing.
		if (object.has("idAlert") && !object.isNull("idAlert")) {
			alert.set_idAlert(object.getInt("idAlert"));
		}
		// The JSON key idAlertS ends in a capital S and must be matched exactly; its value goes to
		// set_idAlerts.
		if (object.has("idAlertS") && !object.isNull("idAlertS")) {
			alert.set_idAlerts(object.getString("idAlertS"));
		}
		if (object.has("relevantInfo") && !object.isNull("relevantInfo")) {
			alert.set_relevantInfo(object.getString("relevantInfo"));
		}
		if (object.has("alertType") && !object.isNull("alertType")) {
			alert.set_alertType(object.getInt("alertType"));
		}
		if (object.has("textAlertType") && !object.isNull("textAlertType")) {
			alert.set_textAlertType(object.getString("textAlertType"));
		}
		if (object.has("enabled") && !object.isNull("enabled")) {
			alert.set_enabled(object.getBoolean("enabled"));
		}
		if (object.has("aliasAlert") && !object.isNull("aliasAlert")) {
			alert.set_aliasAlert(object.getString("aliasAlert"));
		}
		if (object.has("aliasVehicle") && !object.isNull("aliasVehicle")) {
			alert.set_aliasVehicle(object.getString("aliasVehicle"));
		}
		if (object.has("idVehicle") && !object.isNull("idVehicle")) {
			alert.set_idVehicle(object.getInt("idVehicle"));
		}
		if (object.has("deviceType") && !object.isNull("deviceType")) {
			alert.set_deviceType(object.getString("deviceType"));
		}
		if (object.has("dateGenAlert") && !object.isNull("dateGenAlert")) {
			alert.set_dateGenAlert(object.getString("dateGenAlert"));
		}
		if (object.has("placeGenAlert") && !object.isNull("placeGenAlert")) {
			alert.set_placeGenAlert(object.getString("placeGenAlert"));
		}
		if (object.has("visualAlertType") && !object.isNull("visualAlertType")) {
			alert.set_visualAlertType(object.getInt("visualAlertType"));
		}
		if (object.has("levelType") && !object.isNull("levelType")) {
			alert.set_levelType(object.getInt("levelType"));
		}
		// This key is written all lowercase, unlike the other camel-case keys, so a payload
		// sending alertDate would not be picked up.
		if (object.has("alertdate") && !object.isNull("alertdate")) {
			alert.set_alertDate(object.getString("alertdate"));
		}
		return alert;
	}
}
