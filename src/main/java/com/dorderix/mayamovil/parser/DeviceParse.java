/*
 * Converts device JSON into DeviceBean objects. parseDevices loops over an array, and parseDevice
 * logs the raw object, then copies each present, non-null key into the bean. Two nested objects
 * are delegated: locationHstore to LocationHstoreParse and othersHashmap to OthersHashMapParse, so
 * their shape is handled there. A JSONException from a value of the wrong type propagates and
 * abandons the whole array.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.DeviceBean;
import com.dorderix.mayamovil.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParse {

	/**
	 * Keeps input order and returns an empty list for an empty array.
	 */
	public static List<DeviceBean> parseDevices(JSONArray array) throws JSONException {
		ArrayList<DeviceBean> devices = new ArrayList<DeviceBean>();
		for(int i  = 0; i != array.length(); i++) {
			JSONObject deviceJson = array.getJSONObject(i);
			devices.add(parseDevice(deviceJson));
		}
		return devices;
	}

	public static DeviceBean parseDevice(JSONObject object) throws JSONException {
		// Sends the full JSON text of each device to DebugUtils.log before parsing, once per array
		// element when called from parseDevices.
		DebugUtils.log("DeviceParse", "pasreDevice", object.toString());
		DeviceBean device = new DeviceBean();
		if (object.has("createByUser") && !object.isNull("createByUser")) {
			device.setCreateByUser(object.getString("createByUser"));
		}
		if (object.has("creationDate") && !object.isNull("creationDate")) {
			// getLong and getDouble need values that can be read as numbers; anything else throws
			// JSONException.
			device.setCreationDate(object.getLong("creationDate"));
		}
		if (object.has("idDevice") && !object.isNull("idDevice")) {
			device.setIdDevice(object.getString("idDevice"));
		}
		if (object.has("securityStatus") && !object.isNull("securityStatus")) {
			device.setSecuritystatus(object.getString("securityStatus"));
		}
		if (object.has("serialNumber") && !object.isNull("serialNumber")) {
			device.setSerialNumber(object.getString("serialNumber"));
		}
		if (object.has("deviceType") && !object.isNull("deviceType")) {
			device.setDeviceType(object.getString("deviceType"));
		}
		if (object.has("ip") && !object.isNull("ip")) {
			device.setIp(object.getString("ip"));
		}
		if (object.has("lastGpsDate") && !object.isNull("lastGpsDate")) {
			device.setLastGpsDate(object.getLong("lastGpsDate"));
		}
		if (object.has("longitude") && !object.isNull("longitude")) {
			device.setLongitude(object.getDouble("longitude"));
		}
		if (object.has("latitude") && !object.isNull("latitude")) {
			device.setLatitude(object.getDouble("latitude"));
		}
		if (object.has("enabled") && !object.isNull("enabled")) {
			device.setEnabled(object.getBoolean("enabled"));
		}
		if (object.has("ignitionOn") && !object.isNull("ignitionOn")) {
			device.setIgnitionOn(object.getBoolean("ignitionOn"));
		}
		if (object.has("speed") && !object.isNull("speed")) {
			device.setSpeed(object.getString("speed"));
		}
		if (object.has("odometer") && !object.isNull("odometer")) {
			device.setOdometer(object.getString("odometer"));
		}
		if (object.has("movingStatus") && !object.isNull("movingStatus")) {
			device.setOthers(object.getString("movingStatus"));
		}
		if (object.has("direction") && !object.isNull("direction")) {
			// direction is read as an int here, while speed and odometer stay strings. EventsParse
			// instead keeps direction as a string.
			device.setDirection(object.getInt("direction"));
		}
		if (object.has("locationHstore") && !object.isNull("locationHstore")) {
			// getJSONObject throws JSONException if locationHstore is present but is not a JSON
			// object, for example a plain string.
			device.setLocationHStore(LocationHstoreParse.parseLocationHstore(object.getJSONObject("locationHstore")));
		}
		if (object.has("othersHashmap") && !object.isNull("othersHashmap")) {
			device.setOthersBean(OthersHashMapParse.parseOther(object.getJSONObject("othersHashmap")));
		}
		if (object.has("movingStatusAge") && !object.isNull("movingStatusAge")) {
			device.setMovingStatusAge(object.getString("movingStatusAge"));
		}
		if (object.has("movementStatus") && !object.isNull("movementStatus")) {
			device.setMovingStatus(object.getString("movementStatus"));
		}
		return device;
	}
}
