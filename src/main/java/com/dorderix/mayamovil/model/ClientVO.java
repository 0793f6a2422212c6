package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * Client a geofence belongs to. ClientParse reads no field of it, so it carries none.
 */
public class ClientVO implements Serializable {

	private static final long serialVersionUID = 757318643842878986L;

}
