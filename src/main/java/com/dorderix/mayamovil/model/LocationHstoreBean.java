package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * Address of a position as six plain strings. Unset fields stay null, and the views print them
 * through String.valueOf, so a missing city shows as "null" unless the caller checks.
 */
public class LocationHstoreBean implements Serializable {

	private static final long serialVersionUID = -1308024485029428804L;

	private String movement_status;
	private String city;
	private String state;
	private String county;
	private String postcode;
	private String location;

	public void setMovement_status(String movement_status) {
		this.movement_status = movement_status;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
