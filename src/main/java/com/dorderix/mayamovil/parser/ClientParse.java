/*
 * Returns a new ClientVO for a client JSON object without reading any of its keys.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.ClientVO;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientParse {

	public static ClientVO parseClient(JSONObject object) throws JSONException {
		return new ClientVO();
	}
}
