/*
 * Serializable result holder with a response code, a message and lists of vehicles, georeferences
 * and trailers. Unlike ResponseBean, no getter creates a default list, so each list reads null
 * until set.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

	/**
	 * Holds the same value as ResponseBean's serialVersionUID; serialization still tells the two
	 * apart by class name.
	 */
	private static final long serialVersionUID = -3109939161467785902L;

	private String responseCode;
	/**
	 * The field and its accessors keep the responseMEssage spelling, so getResponseMEssage is the
	 * accessor to call.
	 */
	private String responseMEssage;
	private List<VehicleBean> vehicles;
	private List<GeoreferenceBean> georeferences;
	private List<TrailerBean> trailers;

	public SearchBean() {
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMEssage() {
		return responseMEssage;
	}

	public void setResponseMEssage(String responseMEssage) {
		this.responseMEssage = responseMEssage;
	}

	public List<VehicleBean> getVehicles() {
		return vehicles;
	}

	public void setVehicles(List<VehicleBean> vehicles) {
		this.vehicles = vehicles;
	}

	public List<GeoreferenceBean> getGeoreferences() {
		return georeferences;
	}

	public void setGeoreferences(List<GeoreferenceBean> georeferences) {
		this.georeferences = georeferences;
	}

	public List<TrailerBean> getTrailers() {
		return trailers;
	}

	public void setTrailers(List<TrailerBean> trailers) {
		this.trailers = trailers;
	}
}
