/*
 * Converts a JSON array of vehicle objects into a list of VehicleBean in array order. Each vehicle
 * copies its creation and modification fields, identity, status, type and last GPS time when
 * present and not JSON null. Its nested devices, current geofences and unit groups are delegated
 * to DeviceParse, GeofencesParse and UnitGroupParse. Any JSONException from a nested parser stops
 * the whole list.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.VehicleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleParse {
	
	public static List<VehicleBean> parseVehicles(JSONArray arrayVehicles) throws JSONException{
		
		List<VehicleBean> vehicleList = new ArrayList<VehicleBean>();
		
		// An empty array gives an empty list; a non-object element makes getJSONObject throw, so
		// no partial list is returned.
		for (int index=0;index != arrayVehicles.length(); index++)
			vehicleList.add(VehicleParse.parseVehicle(arrayVehicles.getJSONObject(index)));
		
		return vehicleList;
	}
	
	public static VehicleBean parseVehicle(JSONObject jsonVehicle) throws JSONException{
		VehicleBean vehicle = new VehicleBean();
		
		if (jsonVehicle.has("createByUser") && !jsonVehicle.isNull("createByUser"))
			vehicle.setCreateByUser(jsonVehicle.getString("createByUser"));
		
		// The three date keys, creationDate, lastModificationDate and lastGpsDate, are read as
		// longs, not parsed from date text.
		if (jsonVehicle.has("creationDate") && !jsonVehicle.isNull("creationDate"))
			vehicle.setCreationDate(jsonVehicle.getLong("creationDate"));
		
		if (jsonVehicle.has("lastModifiedByUser") && !jsonVehicle.isNull("lastModifiedByUser"))
			vehicle.setLastModifiedByUser(jsonVehicle.getString("lastModifiedByUser"));
		
		if (jsonVehicle.has("lastModificationDate") && !jsonVehicle.isNull("lastModificationDate"))
			vehicle.setLastModificationDate(jsonVehicle.getLong("lastModificationDate"));
		
		if (jsonVehicle.has("originatingSystem") && !jsonVehicle.isNull("originatingSystem"))
			vehicle.setOriginatingSystem(jsonVehicle.getString("originatingSystem"));
		
		if (jsonVehicle.has("idUnit") && !jsonVehicle.isNull("idUnit"))
			vehicle.setIdUnit(jsonVehicle.getInt("idUnit"));
		
		if (jsonVehicle.has("alias") && !jsonVehicle.isNull("alias"))
			vehicle.setAlias(jsonVehicle.getString("alias"));
		
		if (jsonVehicle.has("status") && !jsonVehicle.isNull("status"))
			vehicle.setStatus(jsonVehicle.getString("status"));
		
		if (jsonVehicle.has("vehicleStatus") && !jsonVehicle.isNull("vehicleStatus"))
			vehicle.setVehicleStatus(jsonVehicle.getString("vehicleStatus"));
		
		if (jsonVehicle.has("devices") && !jsonVehicle.isNull("devices"))
			vehicle.setDevices(DeviceParse.parseDevices(jsonVehicle.getJSONArray("devices")));
		
		if (jsonVehicle.has("vehicleType") && !jsonVehicle.isNull("vehicleType"))
			vehicle.setVehicleType(jsonVehicle.getString("vehicleType"));
		
		if (jsonVehicle.has("lastGpsDate") && !jsonVehicle.isNull("lastGpsDate"))
			vehicle.setLastGpsDate(jsonVehicle.getLong("lastGpsDate"));
		
		if (jsonVehicle.has("serialNumber") && !jsonVehicle.isNull("serialNumber"))
			vehicle.setSerialNumber(jsonVehicle.getString("serialNumber"));
		
		// currentGeofences goes to GeofencesParse.parseCurrentGeofences, a different entry point
		// from the parseGeofence used for a response's georeferences list, and the result is
		// stored via setCurrentGeoferences.
		if (jsonVehicle.has("currentGeofences") && !jsonVehicle.isNull("currentGeofences"))
			vehicle.setCurrentGeoferences(GeofencesParse.parseCurrentGeofences(jsonVehicle.getJSONArray("currentGeofences")));
		
		// The isNull check keeps null away from UnitGroupParse here, so a present array always
		// gives a non-null list.
		if (jsonVehicle.has("unitGroups") && !jsonVehicle.isNull("unitGroups"))
			vehicle.setUnitGroups(UnitGroupParse.parseUnitGroups(jsonVehicle.getJSONArray("unitGroups")));
		
		return vehicle;
	}
}
