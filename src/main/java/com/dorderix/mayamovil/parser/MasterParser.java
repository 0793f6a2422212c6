/*
 * Parses the JSON text of each server response type into a fresh ResponseBean. Every static method
 * builds a JSONObject from the text and copies responseCode and responseMessage when each is
 * present and not JSON null. It then hands any list keys that its response carries to a per-type
 * parser (VehicleParse, GeofencesParse, TrailerParse, AlertsParse, EventsParse, MessagesParse or
 * UnitGroupParse) and stores the returned list. No state is shared between calls, and a
 * JSONException from the text or from any nested parser propagates to the caller, so no partly
 * filled bean is returned.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.ResponseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterParser {
	
	/**
	 * Handles the richest response: besides the code and message it can fill vehicles,
	 * georeferences and trailers, each checked on its own, so a reply that carries only trailers
	 * still parses.
	 */
	public static ResponseBean parseSearch(String jsonString) throws JSONException{
		
		ResponseBean parseBean = new ResponseBean();
		// Throws JSONException when the text is not a valid JSON object, for example when it is a
		// top-level array.
		JSONObject objJson = new JSONObject(jsonString);
		
		// The has/isNull guard skips the setter when the key is missing or holds JSON null, so for
		// {"responseCode":null} the bean keeps whatever code it had when it was constructed.
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("vehicles") && !objJson.isNull("vehicles")) {
			// getJSONArray throws JSONException if the value exists but is not an array, for
			// example when it is an object.
			JSONArray arrayVehicles = objJson.getJSONArray("vehicles");
			parseBean.setVehicles(VehicleParse.parseVehicles(arrayVehicles));
		}
		// The JSON key is georeferences; GeofencesParse.parseGeofence parses the list and
		// setGeoreferences stores it.
		if (objJson.has("georeferences") && !objJson.isNull("georeferences")) {
			JSONArray arrayGeofences = objJson.getJSONArray("georeferences");
			parseBean.setGeoreferences(GeofencesParse.parseGeofence(arrayGeofences));
		}
		if (objJson.has("trailers") && !objJson.isNull("trailers")) {
			JSONArray arrayTrailers = objJson.getJSONArray("trailers");
			parseBean.setTrailers(TrailerParse.parseTrailer(arrayTrailers));
		}
		return parseBean;
	}
	
	/**
	 * Reads only the code, message and vehicles keys, exactly as parseVehicleDetail does, so a
	 * georeferences key in the reply is ignored.
	 */
	public static ResponseBean parseVehiclesFromGeofence(String jsonString) throws JSONException{
		
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("vehicles") && !objJson.isNull("vehicles")) {
			JSONArray arrayVehicles = objJson.getJSONArray("vehicles");
			parseBean.setVehicles(VehicleParse.parseVehicles(arrayVehicles));
		}
		
		return parseBean;
	}
	
	/**
	 * Reads only responseCode and responseMessage, and ignores any other key in the reply.
	 */
	public static ResponseBean parsePingResponse(String jsonString) throws JSONException{
		
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		return parseBean;
	}
	
	/**
	 * Reads the code, the message and the georeferences list, with the same steps parseSearch uses
	 * for its geofences.
	 */
	public static ResponseBean parseGeofenceWindow(String jsonString) throws JSONException{
			
			ResponseBean parseBean = new ResponseBean();
			JSONObject objJson = new JSONObject(jsonString);
			
			if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
				parseBean.setResponseCode(objJson.getString("responseCode"));
			
			if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
				parseBean.setResponseMessage(objJson.getString("responseMessage"));
			
			if (objJson.has("georeferences") && !objJson.isNull("georeferences")) {
				JSONArray arrayGeofences = objJson.getJSONArray("georeferences");
				
				parseBean.setGeoreferences(GeofencesParse.parseGeofence(arrayGeofences));
			}
			
			return parseBean;
	}
	
	/**
	 * The vehicle detail arrives as a vehicles array, so the bean holds a list, possibly empty,
	 * rather than a single vehicle.
	 */
	public static ResponseBean parseVehicleDetail(String jsonString) throws JSONException{
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("vehicles") && !objJson.isNull("vehicles")) {
			JSONArray arrayVehicles = objJson.getJSONArray("vehicles");
			parseBean.setVehicles(VehicleParse.parseVehicles(arrayVehicles));
		}
		
		return parseBean;
	}
	
	/**
	 * Adds the alerts array, parsed by AlertsParse, to the code and message.
	 */
	public static ResponseBean parseAlerts(String jsonString) throws JSONException{
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("alerts") && !objJson.isNull("alerts")) {
			JSONArray arrayAlerts = objJson.getJSONArray("alerts");
			parseBean.setAlerts(AlertsParse.parseAlerts(arrayAlerts));
		}
		
		return parseBean;
	}
	
	/**
	 * Position history is read from the events key and parsed by EventsParse.
	 */
	public static ResponseBean parsePositionHistory(String jsonString) throws JSONException{
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("events") && !objJson.isNull("events")) {
			JSONArray eventsArray = objJson.getJSONArray("events");
			parseBean.setEvents(EventsParse.parseEvents(eventsArray));
		}
		
		return parseBean;
	}
	
	/**
	 * Message history is read from the messages key, and MessagesParse.parseMessage handles each
	 * element.
	 */
	public static ResponseBean parseMessageHistory(String jsonString) throws JSONException{
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("messages") && !objJson.isNull("messages")) {
			JSONArray arrayMessages = objJson.getJSONArray("messages");
			parseBean.setMessages(MessagesParse.parseMessages(arrayMessages));
		}
		
		return parseBean;
	}
	
	/**
	 * Reads the same two fields as parsePingResponse, and nothing else in a login reply.
	 */
	public static ResponseBean parseLogin(String jsonString) throws JSONException{
		
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		return parseBean;
	}
	
	/**
	 * Reads the "trailers" array with the same per-trailer parsing as parseSearch.
	 */
	public static ResponseBean parseTrailerDetail(String jsonString) throws JSONException{
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("trailers") && !objJson.isNull("trailers")) {
			JSONArray arrayTrailers = objJson.getJSONArray("trailers");
			parseBean.setTrailers(TrailerParse.parseTrailer(arrayTrailers));
		}
		
		return parseBean;
	}
	
	/**
	 * Reads the unitGroups array through UnitGroupParse; because the isNull guard runs first, that
	 * parser always receives a non-null array here and returns a list.
	 */
	public static ResponseBean parseUnitGroupResponse(String jsonString) throws JSONException {
		
		ResponseBean parseBean = new ResponseBean();
		JSONObject objJson = new JSONObject(jsonString);
		
		if (objJson.has("responseCode") && !objJson.isNull("responseCode"))
			parseBean.setResponseCode(objJson.getString("responseCode"));
		
		if (objJson.has("responseMessage") && !objJson.isNull("responseMessage"))
			parseBean.setResponseMessage(objJson.getString("responseMessage"));
		
		if (objJson.has("unitGroups") && !objJson.isNull("unitGroups")) {
			JSONArray arrayUnitGroup = objJson.getJSONArray("unitGroups");
			parseBean.setUnitGroups(UnitGroupParse.parseUnitGroups(arrayUnitGroup));
		}

		return parseBean;
		
	}

}
