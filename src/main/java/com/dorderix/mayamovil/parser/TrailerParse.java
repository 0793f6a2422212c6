/*
 * Converts a JSON array of trailer objects into a list of TrailerBean, one per element in order.
 * Each trailer's devices go to DeviceParse and its unit groups go to UnitGroupParse.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.TrailerBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrailerParse {
	
	/**
	 * Overloaded with the single-object parseTrailer below; the call inside the loop passes a
	 * JSONObject, so it selects that overload rather than recursing.
	 */
	public static List<TrailerBean> parseTrailer(JSONArray arrayTrailers) throws JSONException{
		
		List<TrailerBean> trailerList = new ArrayList<TrailerBean>();
		
		for (int index=0;index != arrayTrailers.length(); index++)
			trailerList.add(TrailerParse.parseTrailer(arrayTrailers.getJSONObject(index)));
		
		return trailerList;
	}
	
	public static TrailerBean parseTrailer(JSONObject jsonTrailer) throws JSONException {
		
		TrailerBean trailer = new TrailerBean();
				
		if (jsonTrailer.has("devices") && !jsonTrailer.isNull("devices"))
			trailer.setDevices(DeviceParse.parseDevices(jsonTrailer.getJSONArray("devices")));
		
		if (jsonTrailer.has("status") && !jsonTrailer.isNull("status"))
			trailer.setStatus(jsonTrailer.getString("status"));
		
		if (jsonTrailer.has("alias") && !jsonTrailer.isNull("alias"))
			trailer.setAlias(jsonTrailer.getString("alias"));
		
		if (jsonTrailer.has("color") && !jsonTrailer.isNull("color"))
			trailer.setColor(jsonTrailer.getString("color"));
		
		// The trailer id comes from the idUnit key, the same key VehicleParse reads for a
		// vehicle's id.
		if (jsonTrailer.has("idUnit") && !jsonTrailer.isNull("idUnit"))
			trailer.setIdTrailer(jsonTrailer.getInt("idUnit"));
		
		if (jsonTrailer.has("unitGroups") && !jsonTrailer.isNull("unitGroups"))
			trailer.setUnitGroups(UnitGroupParse.parseUnitGroups(jsonTrailer.getJSONArray("unitGroups")));
		
		return trailer;
	}

}
