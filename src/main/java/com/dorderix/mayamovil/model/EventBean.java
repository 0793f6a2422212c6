/*
 * Holds one event of a unit's history. A parser fills it through the setters, and readers get
 * position, dates, speed, odometer, address and idle time through the getters; the other fields
 * have only setters in this class. It is Serializable, so an instance can be written and read back
 * with Java serialization.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * One position event of a unit's history. Both dates are epoch milliseconds held in primitive
 * longs, so an event without a date reads 0 (1 January 1970).
 */
public class EventBean implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to read back, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1283221166739688546L;

	private String idEvent;
	private String message;
	private String device;
	/**
	 * Primitive coordinates default to 0.0, so an event whose setters were never called sits at
	 * latitude 0, longitude 0 rather than reading as missing.
	 */
	private double latitude;
	private double longitude;
	private long sendDate;
	private long receiveDate;
	/**
	 * Speed and direction are kept as text, while odometer is a double.
	 */
	private String speed;
	private String reason;
	private String direction;
	private double odometer;
	/**
	 * Flags default to false, so an absent value reads as ignition off and no panic.
	 */
	private boolean ignitionOn;
	private boolean panicButton;
	private String speedAverage;
	private String securityStatus;
	private String otros;
	private boolean enabled;
	private String location;
	/**
	 * May be null when the event carries no address, and the pin list and header read it
	 * without a check.
	 */
	private LocationHstoreBean locationHstore;
	/**
	 * Text that stays null until setIdlingStopTime is called; getIdlingStopTime returns it as is.
	 */
	private String idlingStopTime;

	public void setIdEvent(String idEvent) {
		this.idEvent = idEvent;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public long getSendDate() {
		return sendDate;
	}

	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}

	public long getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(long receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public double getOdometer() {
		return odometer;
	}

	public void setOdometer(double odometer) {
		this.odometer = odometer;
	}

	public void setIgnitionOn(boolean ignitionOn) {
		this.ignitionOn = ignitionOn;
	}

	public void setPanicButton(boolean panicButton) {
		this.panicButton = panicButton;
	}

	public void setSpeedAverage(String speedAverage) {
		this.speedAverage = speedAverage;
	}

	public void setSecurityStatus(String securityStatus) {
		this.securityStatus = securityStatus;
	}

	public void setOtros(String otros) {
		this.otros = otros;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns the stored object itself, so changes made through it show in this event.
	 */
	public LocationHstoreBean getLocationHstore() {
		return locationHstore;
	}

	public void setLocationHstore(LocationHstoreBean locationHstore) {
		this.locationHstore = locationHstore;
	}

	public String getIdlingStopTime() {
		return idlingStopTime;
	}

	public void setIdlingStopTime(String idlingStopTime) {
		this.idlingStopTime = idlingStopTime;
	}
}
