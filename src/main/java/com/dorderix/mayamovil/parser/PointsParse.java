/*
 * Builds a list of latitude/longitude points from a JSON array whose first element is itself the
 * array of point objects.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.PointBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsParse {
	
	public static List<PointBean> parsePoints(JSONArray pointsArray) throws JSONException{
		
		// Only element 0 of the outer array is read and any later elements are ignored; an empty
		// outer array makes getJSONArray throw JSONException. For [[{...},{...}]] the result has
		// two points.
		JSONArray ArrayPoints = pointsArray.getJSONArray(0);
		
		List<PointBean> pointsList = new ArrayList<PointBean>();
		
		for (int index=0;index != ArrayPoints.length(); index++)
			pointsList.add(PointsParse.parsePoint(ArrayPoints.getJSONObject(index)));
		
		return pointsList;
	}
	
	public static PointBean parsePoint(JSONObject pointObj) throws JSONException {
		
		PointBean pointBean = new PointBean();
		
		if (pointObj.has("latitude") && !pointObj.isNull("latitude"))
			pointBean.setLatitude(pointObj.getDouble("latitude"));
		
		if (pointObj.has("longitude") && !pointObj.isNull("longitude"))
			pointBean.setLongitude(pointObj.getDouble("longitude"));
		
		return pointBean;
	}

}
