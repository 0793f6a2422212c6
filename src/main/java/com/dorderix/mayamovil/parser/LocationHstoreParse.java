/*
 * Builds a LocationHstoreBean from a location JSON object. It copies movement_status, city, state,
 * county, postcode and location as strings, skipping any key that is absent or null. Both
 * DeviceParse and EventsParse call it for their nested locationHstore object.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.LocationHstoreBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHstoreParse {

	public static LocationHstoreBean parseLocationHstore(JSONObject object) throws JSONException {
		LocationHstoreBean locationHstore = new LocationHstoreBean();
		// Keys here use snake case, such as movement_status, unlike the camel-case keys in the
		// calling parsers.
		if (object.has("movement_status") && !object.isNull("movement_status")) {
			locationHstore.setMovement_status(object.getString("movement_status"));
		}
		if (object.has("city") && !object.isNull("city")) {
			locationHstore.setCity(object.getString("city"));
		}
		if (object.has("state") && !object.isNull("state")) {
			locationHstore.setState(object.getString("state"));
		}
		if (object.has("county") && !object.isNull("county")) {
			locationHstore.setCounty(object.getString("county"));
		}
		if (object.has("postcode") && !object.isNull("postcode")) {
			locationHstore.setPostcode(object.getString("postcode"));
		}
		if (object.has("location") && !object.isNull("location")) {
			locationHstore.setLocation(object.getString("location"));
		}
		return locationHstore;
	}
}
