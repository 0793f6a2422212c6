/*
 * Converts geofence JSON into beans at two levels. parseCurrentGeofences takes an array of
 * entries, each holding a nested georeference object and a seendate timestamp.
 * parseCurrentGeofence builds that wrapper and reuses parseGeofence for the nested object.
 * parseGeofence is overloaded, with one form taking an array and the other a single object. The
 * object form delegates client to ClientParse and points to PointsParse.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.CurrentGeofenceBean;
import com.dorderix.mayamovil.model.GeoreferenceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeofencesParse {

	/**
	 * Parsea una lista de geocercas
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	public static List<GeoreferenceBean> parseGeofence(JSONArray array) throws JSONException {
		// array.getJSONObject returns a JSONObject, so this call resolves to the single-object
		// overload rather than recursing into this method.
		List<GeoreferenceBean> result = new ArrayList<GeoreferenceBean>();
		for (int i = 0; i != array.length(); i++) {
			result.add(parseGeofence(array.getJSONObject(i)));
		}
		return result;
	}
	
	/**
	 * Parsea el arreglo json que contiene las geocercas actuales
	 * @param array
	 * @return
	 * @throws JSONException
	 */
	public static List<CurrentGeofenceBean> parseCurrentGeofences(JSONArray array) throws JSONException {
		List<CurrentGeofenceBean> result = new ArrayList<CurrentGeofenceBean>();
		for (int i = 0; i != array.length(); i++) {
			result.add(parseCurrentGeofence(array.getJSONObject(i)));
		}
		return result;
	}
	
	/**
	 * Either key may be missing, so the returned wrapper can lack a geofence or keep a default
	 * seendate.
	 */
	public static CurrentGeofenceBean parseCurrentGeofence(JSONObject object) throws JSONException {
		CurrentGeofenceBean geofence = new CurrentGeofenceBean();
		if (object.has("georeference") && !object.isNull("georeference")) {
			geofence.setGeofence(parseGeofence(object.getJSONObject("georeference")));
		}
		if (object.has("seendate") && !object.isNull("seendate")) {
			geofence.setSeendate(object.getLong("seendate"));
		}
		return geofence;
	}

	public static GeoreferenceBean parseGeofence(JSONObject object) throws JSONException {
		GeoreferenceBean geofence = new GeoreferenceBean();
		if (object.has("createByUser") && !object.isNull("createByUser")) {
			// The user fields are read with getInt here, so a user value that cannot be read as an
			// int throws JSONException and aborts the whole list.
			geofence.setCreateByUser(object.getInt("createByUser"));
		}
		if (object.has("creationDate") && !object.isNull("creationDate")) {
			geofence.setCreationDate(object.getLong("creationDate"));
		}
		if (object.has("lastModifiedByUser") && !object.isNull("lastModifiedByUser")) {
			geofence.setLastModifiedByUser(object.getInt("lastModifiedByUser"));
		}
		if (object.has("lastModificationDate") && !object.isNull("lastModificationDate")) {
			geofence.setLastModificationDate(object.getLong("lastModificationDate"));
		}
		if (object.has("originatingSystem") && !object.isNull("originatingSystem")) {
			geofence.setOriginatingSystem(object.getString("originatingSystem"));
		}
		if (object.has("idGeoReference") && !object.isNull("idGeoReference")) {
			geofence.setIdGeoReference(object.getString("idGeoReference"));
		}
		if (object.has("client") && !object.isNull("client")) {
			geofence.setClient(ClientParse.parseClient(object.getJSONObject("client")));
		}
		if (object.has("alias") && !object.isNull("alias")) {
			geofence.setAlias(object.getString("alias"));
		}
		if (object.has("geoReferenceCategories") && !object.isNull("geoReferenceCategories")) {
			geofence.setGeoreferenceCategoryList(new ArrayList<>());
		}
		if (object.has("enabled") && !object.isNull("enabled")) {
			geofence.setEnabled(object.getBoolean("enabled"));
		}
		// The key is matched exactly as spelled, georefenceType, so a payload using any other
		// spelling leaves this field unset.
		if (object.has("georefenceType") && !object.isNull("georefenceType")) {
			geofence.setGeorefenceType(object.getString("georefenceType"));
		}
		if (object.has("points") && !object.isNull("points")) {
			// PointsParse parses the points array as a whole. getJSONArray throws if points holds
			// anything other than an array.
			geofence.setPoints(PointsParse.parsePoints(object.getJSONArray("points")));
		}
		return geofence;
	}
}
