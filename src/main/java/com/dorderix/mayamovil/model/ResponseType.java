/*
 * Maps numeric result codes to named outcomes, with UNKNOWN as the fallback.
 */
package com.dorderix.mayamovil.model;

public enum ResponseType {

	OK(0),
	FAIL(1),
	UNKNOWN(-1),
	LOGIN_FAIL(2),
	TRANSACTION_NUMBER_ERROR(3),
	BD_ERROR(4),
	BUSINESS_RULE_ERROR(5);

	private int id;

	ResponseType(int Value) {
		this.id = Value;
	}

	public int toInt() {
		return id;
	}

	/**
	 * Compares the value against each constant in turn, and any unmatched value, -1 included,
	 * falls to UNKNOWN; for example, fromInt(4) gives BD_ERROR and fromInt(9) gives UNKNOWN.
	 */
	public static ResponseType fromInt(int Value) {
		if (Value == OK.toInt()) {
			return OK;
		} else if (Value == FAIL.toInt()) {
			return FAIL;
		} else if (Value == LOGIN_FAIL.toInt()) {
			return LOGIN_FAIL;
		} else if (Value == TRANSACTION_NUMBER_ERROR.toInt()) {
			return TRANSACTION_NUMBER_ERROR;
		} else if (Value == BD_ERROR.toInt()) {
			return BD_ERROR;
		} else if (Value == BUSINESS_RULE_ERROR.toInt()) {
			return BUSINESS_RULE_ERROR;
		} else {
			return UNKNOWN;
		}
	}
}
