package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.AlertBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds AlertBean objects from JSON. A key that is absent or JSON null leaves that bean field at
 * its default.
 */
public class AlertsParse {

	public static List<AlertBean> parseAlerts(JSONArray response) throws JSONException {
		List<AlertBean> result = new ArrayList<AlertBean>();
		// An empty array gives an empty list. An element that is not an object throws
		// JSONException, and no partial list is returned.
		for (int i = 0; i != response.length(); i++) {
			JSONObject btObject = response.getJSONObject(i);
			result.add(parseAlert(btObject));
		}
		return result;
	}
	
	public static AlertBean parseAlert(JSONObject response) throws JSONException {
		AlertBean alert = new AlertBean();
		// A value is copied only when the key exists and is not null. getInt throws JSONException
		// when the value can't be read as a number.
		if (response.has("idAlert") && !response.isNull("idAlert")) {
			alert.set_idAlert(response.getInt("idAlert"));
		}
		if (response.has("idAlertS") && !response.isNull("idAlertS")) {
			alert.set_idAlerts(response.getString("idAlertS"));
		}
		if (response.has("relevantInfo") && !response.isNull("relevantInfo")) {
			alert.set_relevantInfo(response.getString("relevantInfo"));
		}
		if (response.has("alertType") && !response.isNull("alertType")) {
			alert.set_alertType(response.getInt("alertType"));
		}
		if (response.has("textAlertType") && !response.isNull("textAlertType")) {
			alert.set_textAlertType(response.getString("textAlertType"));
		}
		if (response.has("enabled") && !response.isNull("enabled")) {
			alert.set_enabled(response.getBoolean("enabled"));
		}
		if (response.has("aliasAlert") && !response.isNull("aliasAlert")) {
			alert.set_aliasAlert(response.getString("aliasAlert"));
		}
		if (response.has("aliasVehicle") && !response.isNull("aliasVehicle")) {
			alert.set_aliasVehicle(response.getString("aliasVehicle"));
		}
		if (response.has("idVehicle") && !response.isNull("idVehicle")) {
			alert.set_idVehicle(response.getInt("idVehicle"));
		}
		if (response.has("deviceType") && !response.isNull("deviceType")) {
			alert.set_deviceType(response.getString("deviceType"));
		}
		if (response.has("dateGenAlert") && !response.isNull("dateGenAlert")) {
			alert.set_dateGenAlert(response.getString("dateGenAlert"));
		}
		if (response.has("placeGenAlert") && !response.isNull("placeGenAlert")) {
			alert.set_placeGenAlert(response.getString("placeGenAlert"));
		}
		if (response.has("visualAlertType") && !response.isNull("visualAlertType")) {
			alert.set_visualAlertType(response.getInt("visualAlertType"));
		}
		if (response.has("levelType") && !response.isNull("levelType")) {
			alert.set_levelType(response.getInt("levelType"));
		}
		if (response.has("alertdate") && !response.isNull("alertdate")) {
			alert.set_alertDate(response.getString("alertdate"));
		}
		return alert;
	}
}
