/*
 * Serializable envelope for a server reply, and the object that Callbacks.onBeanParsed receives.
 * It holds a response code and message plus lists of vehicles, georeferences, alerts, events,
 * messages, trailers and unit groups. Only getVehicles and getMessages create an empty list on
 * first read; every other list getter can return null, so callers must check.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBean implements Serializable {

	private static final long serialVersionUID = -3109939161467785902L;

	private String responseCode;
	private String responseMessage;
	private List<VehicleBean> vehicles;
	private List<GeoreferenceBean> georeferences;
	private List<AlertBean> alerts;
	private List<EventBean> events;
	private List<MessageBean> messages;
	private List<TrailerBean> trailers;
	private List<UnitGroupBean> unitGroups;

	/**
	 * @return the unitGroups
	 */
	public List<UnitGroupBean> getUnitGroups() {
		return unitGroups;
	}

	/**
	 * @param unitGroups
	 *            the unitGroups to set
	 */
	public void setUnitGroups(List<UnitGroupBean> unitGroups) {
		this.unitGroups = unitGroups;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public List<VehicleBean> getVehicles() {
		// Replaces a null list with an empty one and stores it, so repeated calls return the same
		// list and items added through it persist; a later toString then shows vehicles=[] instead
		// of vehicles=null.
		if (this.vehicles == null) {
			this.vehicles = new ArrayList<VehicleBean>();
		}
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

	public List<AlertBean> getAlerts() {
		return alerts;
	}

	public void setAlerts(List<AlertBean> alerts) {
		this.alerts = alerts;
	}

	public void setEvents(List<EventBean> events) {
		this.events = events;
	}

	public List<EventBean> getEvents() {
		return events;
	}

	public void setMessages(List<MessageBean> messages) {
		this.messages = messages;
	}

	public List<MessageBean> getMessages() {
		// Uses the same lazy default as getVehicles, applied here to messages.
		if (this.messages == null) {
			this.messages = new ArrayList<MessageBean>();
		}
		return messages;
	}

	public List<TrailerBean> getTrailers() {
		return trailers;
	}

	public void setTrailers(List<TrailerBean> trailers) {
		this.trailers = trailers;
	}

	/**
	 * Reads the fields directly rather than through the getters, so it never triggers the lazy
	 * list creation and prints null for lists that were never set or read.
	 */
	@Override
	public String toString() {
		return new StringBuffer("ResponseBean{").append("responseCode='").append(responseCode)
				.append('\'').append(", responseMessage='").append(responseMessage).append('\'')
				.append(", vehicles=").append(vehicles).append(", georeferences=")
				.append(georeferences).append(", alerts=").append(alerts).append(", events=")
				.append(events).append(", messages=").append(messages).append(", trailers=")
				.append(trailers).append(", unitGroups=").append(unitGroups).append('}')
				.toString();
	}
}
