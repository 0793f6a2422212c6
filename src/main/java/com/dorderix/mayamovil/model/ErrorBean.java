package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * Error pair of a server reply, as read by MainParser.parseError.
 */
public class ErrorBean implements Serializable {

	private static final long serialVersionUID = 344153196974886246L;

	private String responseCode;
	private String responseMessage;

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
