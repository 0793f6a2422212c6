/*
 * Reads an error response's responseCode and responseMessage into an ErrorBean.
 */
package com.dorderix.mayamovil.parser;

import com.dorderix.mayamovil.model.ErrorBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MainParser {

	protected static final String KEY_IDERROR = "responseCode";
	protected static final String KEY_MESSAGEERROR = "responseMessage";
	
	/**
	 * Both keys are required: getString throws JSONException if either is missing, unlike the
	 * optional keys in the other parsers.
	 */
	public ErrorBean parseError(JSONObject object) throws JSONException {
		ErrorBean bean = new ErrorBean();
		bean.setResponseCode(object.getString(KEY_IDERROR));
		bean.setResponseMessage(object.getString(KEY_MESSAGEERROR));
		return bean;
	}
}
