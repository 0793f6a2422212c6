/*
 * Serializable snapshot of one device: audit fields, identity and type, network and firmware data,
 * last known position, security and ignition state, and motion readings such as speed, odometer
 * and direction, plus two nested beans. Setters store and getters return each value as given, with
 * no validation or conversion. Boxed Long fields stay null until set, while primitive fields
 * default to 0, 0.0 or false. toString renders every field in declaration order.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

public class DeviceBean implements Serializable {

	/**
	 * Stream identifier checked on deserialization; the static getSerialversionuid at the end of
	 * the class also exposes it.
	 */
	private static final long serialVersionUID = 3776576606935676382L;

	private String createByUser;
	/**
	 * creationDate, lastModificationDate, lastGpsDate and statusAge are boxed Long, so callers
	 * must null-check before unboxing or a NullPointerException is thrown.
	 */
	private Long creationDate;
	private String lastModifiedByUser;
	private Long lastModificationDate;
	private String originatingSystem;
	private String idDevice;
	private String unit;
	private String serialNumber;
	private String deviceType;
	/**
	 * idDeviceType is a primitive int kept apart from the deviceType String; the class never
	 * cross-checks the two.
	 */
	private int idDeviceType;
	private String status;
	private String ip;
	private Long lastGpsDate;
	private String firmware;

	/**
	 * Coordinates default to 0.0 when never set, and 0.0 is a valid coordinate, so that value
	 * cannot by itself signal a missing position.
	 */
	private double latitude;
	private double longitude;
	private String securitystatus;
	private boolean enabled;

	private Long statusAge;
	
	private boolean ignitionOn;
	/**
	 * Speed and odometer are Strings, so any arithmetic needs parsing by the caller, which must
	 * handle null and non-numeric text.
	 */
	private String speed;
	private String reason;
	/**
	 * The raw others String and the structured othersBean are independent fields; setting one
	 * never updates the other.
	 */
	private String others;
	private String odometer;
	
	/**
	 * direction is a plain int with no range check here.
	 */
	private int direction;
	
	private LocationHstoreBean locationHStore;
	private OthersHashMapBean othersBean;
	/**
	 * movingStatusAge is a String whereas statusAge is a Long; neither is derived from the other.
	 */
	private String movingStatusAge;
	
	private String movingStatus;

	public String getCreateByUser() {
		return createByUser;
	}

	public void setCreateByUser(String createByUser) {
		this.createByUser = createByUser;
	}

	public Long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Long creationDate) {
		this.creationDate = creationDate;
	}

	public String getLastModifiedByUser() {
		return lastModifiedByUser;
	}

	public void setLastModifiedByUser(String lastModifiedByUser) {
		this.lastModifiedByUser = lastModifiedByUser;
	}

	public Long getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(Long lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public String getOriginatingSystem() {
		return originatingSystem;
	}

	public void setOriginatingSystem(String originatingSystem) {
		this.originatingSystem = originatingSystem;
	}

	public String getIdDevice() {
		return idDevice;
	}

	public void setIdDevice(String idDevice) {
		this.idDevice = idDevice;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getIdDeviceType() {
		return idDeviceType;
	}

	public void setIdDeviceType(int idDeviceType) {
		this.idDeviceType = idDeviceType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Long getLastGpsDate() {
		return this.lastGpsDate;
	}

	public void setLastGpsDate(Long lastGpsDate) {
		this.lastGpsDate = lastGpsDate;
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String firmware) {
		this.firmware = firmware;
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

	public String getSecuritystatus() {
		return securitystatus;
	}

	public void setSecuritystatus(String securitystatus) {
		this.securitystatus = securitystatus;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Long getStatusAge() {
		return statusAge;
	}

	public void setStatusAge(Long statusAge) {
		this.statusAge = statusAge;
	}

	public boolean isIgnitionOn() {
		return ignitionOn;
	}

	public void setIgnitionOn(boolean ignitionOn) {
		this.ignitionOn = ignitionOn;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public void setOdometer(String odometer) {
		this.odometer = odometer;
	}

	public String getOdometer() {
		return odometer;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public LocationHstoreBean getLocationHStore() {
		return locationHStore;
	}

	public void setLocationHStore(LocationHstoreBean locationHStore) {
		this.locationHStore = locationHStore;
	}

	public OthersHashMapBean getOthersBean() {
		return othersBean;
	}

	/**
	 * The parameter is named otherBean but is written to othersBean.
	 */
	public void setOthersBean(OthersHashMapBean otherBean) {
		this.othersBean = otherBean;
	}
	public String getMovingStatusAge() {
		return movingStatusAge;
	}

	public void setMovingStatusAge(String movingStatusAge) {
		this.movingStatusAge = movingStatusAge;
	}

	public String getMovingStatus() {
		return movingStatus;
	}

	public void setMovingStatus(String movingStatus) {
		this.movingStatus = movingStatus;
	}



	/**
	 * Builds a one-line dump with a StringBuffer: String fields are wrapped in single quotes,
	 * other values are appended bare, and nested beans are rendered through their own toString. A
	 * null value prints as null; for example, an unset speed gives speed='null' and an unset
	 * othersBean gives othersBean=null. A new field must be added here too, or it will be missing
	 * from this output.
	 */
	@Override
	public String toString() {
		return new StringBuffer("DeviceBean{").append("createByUser='").append(createByUser).append('\'')
				.append(", creationDate=").append(creationDate).append(", lastModifiedByUser='").append(lastModifiedByUser).append('\'')
				.append(", lastModificationDate=").append(lastModificationDate).append(", originatingSystem='").append(originatingSystem).append('\'')
				.append(", idDevice='").append(idDevice).append('\'').append(", unit='").append(unit).append('\'').append(", serialNumber='")
				.append(serialNumber).append('\'').append(", deviceType='").append(deviceType).append('\'').append(", idDeviceType=")
				.append(idDeviceType).append(", status='").append(status).append('\'').append(", ip='").append(ip).append('\'')
				.append(", lastGpsDate=").append(lastGpsDate).append(", firmware='").append(firmware).append('\'').append(", latitude=")
				.append(latitude).append(", longitude=").append(longitude).append(", securitystatus='").append(securitystatus).append('\'')
				.append(", enabled=").append(enabled).append(", statusAge=").append(statusAge).append(", ignitionOn=").append(ignitionOn)
				.append(", speed='").append(speed).append('\'').append(", reason='").append(reason).append('\'').append(", others='")
				.append(others).append('\'').append(", odometer='").append(odometer).append('\'').append(", direction=").append(direction)
				.append(", locationHStore=").append(locationHStore).append(", othersBean=").append(othersBean).append(", movingStatusAge='")
				.append(movingStatusAge).append('\'').append(", movingStatus='").append(movingStatus).append('\'').append('}').toString();
	}

	/**
	 * Static accessor that returns the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
