/*
 * Turns JSON unit-group data into UnitGroupBean objects. The class is package-private and is
 * called by MasterParser, TrailerParse and VehicleParse.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.UnitGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnitGroupParse {
	
	/**
	 * Unlike the other list parsers here, a null array yields null instead of a list, while an
	 * empty array yields an empty list.
	 */
	public static List<UnitGroupBean> parseUnitGroups(JSONArray objUnitGroups) throws JSONException{
		
		List<UnitGroupBean> retList = null;
		
		if (objUnitGroups != null) {
			
			retList = new ArrayList<UnitGroupBean>();
			
			for (int index=0; index < objUnitGroups.length(); index++)			
				retList.add(UnitGroupParse.parseUnitGroup(objUnitGroups.getJSONObject(index)));
		}
		
		return retList;
	}
	
	public static UnitGroupBean parseUnitGroup(JSONObject objUnitGroup) throws JSONException{

		UnitGroupBean retObj = null;
		
		// A null object yields a null element, but getJSONObject in the loop above throws rather
		// than returning null, so each element reached there becomes a bean.
		if (objUnitGroup != null) {

			retObj = new UnitGroupBean();
			
			if (objUnitGroup.has("alias") && !objUnitGroup.isNull("alias"))
				retObj.setAlias(objUnitGroup.getString("alias"));

			if (objUnitGroup.has("description") && !objUnitGroup.isNull("description"))
				retObj.setDescription(objUnitGroup.getString("description"));

			if (objUnitGroup.has("idUnitGroup") && !objUnitGroup.isNull("idUnitGroup"))
				retObj.setIdUnitGroup(objUnitGroup.getInt("idUnitGroup"));

			if (objUnitGroup.has("enabled") && !objUnitGroup.isNull("enabled"))
				retObj.setEnabled(objUnitGroup.getBoolean("enabled"));
		}
		
		return retObj;
	}
	
	
	
}
