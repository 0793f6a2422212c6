/*
 * Holds one vehicle's data as a serializable bean: audit fields, identifiers, status strings,
 * engine and odometer figures, and lists of devices, unit groups and current geofences. Callers
 * fill it through setters and read it through getters, and each of these touches only the field it
 * names. The exception is getDevices and getCurrentGeoferences, which create and store an empty
 * list on first read when their field is null. Wrapper fields (Long, Integer) show "not set" as
 * null. The int, double and boolean fields fall back to 0, 0.0 or false instead. toString renders
 * every field on a single line.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VehicleBean implements Serializable {
	/**
	 * Fixed version number checked when a serialized VehicleBean is read back. Changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException. Keeping it lets
	 * added or removed fields be tolerated.
	 */
	private static final long serialVersionUID = 1267808059899880186L;
	private String createByUser;
	/**
	 * The Long and Integer fields stay null until set, so callers must null-check them before
	 * unboxing to a primitive.
	 */
	private Long creationDate;
	private String lastModifiedByUser;
	private Long lastModificationDate;
	private String originatingSystem;
	private Integer idUnit;
	private String unitType;
	private String alias;
	private String status;
	private String vehicleStatus;
	/**
	 * Serializing this bean also writes this list and the unitGroups and currentGeoferences lists.
	 * Every element they hold must itself be Serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private List<DeviceBean> devices;
	private boolean enabled;
	private String unitPlate;
	private String serialNumber;
	private String model;
	private Long lastGpsDate;
	private String vehicleType;

	private List<UnitGroupBean> unitGroups;

	/**
	 * Unlike getDevices, no empty list is created here, so this returns null until setUnitGroups
	 * is called with a list.
	 */
	public List<UnitGroupBean> getUnitGroups() {
		return unitGroups;
	}

	public void setUnitGroups(List<UnitGroupBean> unitGroups) {
		this.unitGroups = unitGroups;
	}

	/**
	 * These primitive fields default to 0, 0.0 and false, so an unset value cannot be told apart
	 * from a real zero. datehoursmotorodometer is kept as plain text and is not parsed here.
	 */
	private int hoursmotor;
	private int initialodometer;
	private double fuelefficiency;
	private int yearvehicle;
	private String datehoursmotorodometer;
	private List<CurrentGeofenceBean> currentGeoferences;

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

	public Integer getIdUnit() {
		return idUnit;
	}

	public void setIdUnit(Integer idUnit) {
		this.idUnit = idUnit;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVehicleStatus() {
		return vehicleStatus;
	}

	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}
	
	/**
	 * When the field is null, this creates an ArrayList and stores it, so it never returns null.
	 * Items added to the returned list stay in the bean. After setDevices(null), the next call
	 * starts a fresh empty list.
	 */
	public List<DeviceBean> getDevices() {
		if (devices == null) {
			devices = new ArrayList<DeviceBean>();
		}
		return devices;
	}

	/**
	 * Stores the given reference as is, so later changes to the caller's list show up in this
	 * bean.
	 */
	public void setDevices(List<DeviceBean> devices) {
		this.devices = devices;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getUnitPlate() {
		return unitPlate;
	}

	public void setUnitPlate(String unitPlate) {
		this.unitPlate = unitPlate;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Long getLastGpsDate() {
		return lastGpsDate;
	}

	public void setLastGpsDate(Long lastGpsDate) {
		this.lastGpsDate = lastGpsDate;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public int getHoursmotor() {
		return hoursmotor;
	}

	public void setHoursmotor(int hoursmotor) {
		this.hoursmotor = hoursmotor;
	}

	public int getInitialodometer() {
		return initialodometer;
	}

	public void setInitialodometer(int initialodometer) {
		this.initialodometer = initialodometer;
	}

	public double getFuelefficiency() {
		return fuelefficiency;
	}

	public void setFuelefficiency(double fuelefficiency) {
		this.fuelefficiency = fuelefficiency;
	}

	public int getYearvehicle() {
		return yearvehicle;
	}

	public void setYearvehicle(int yearvehicle) {
		this.yearvehicle = yearvehicle;
	}

	public String getDatehoursmotorodometer() {
		return datehoursmotorodometer;
	}

	public void setDatehoursmotorodometer(String datehoursmotorodometer) {
		this.datehoursmotorodometer = datehoursmotorodometer;
	}

	/**
	 * Uses the same lazy creation as getDevices: it never returns null, and the created list is
	 * kept, so later reads return the same instance. It holds the CurrentGeofenceBean type that
	 * GeofencesParse.parseCurrentGeofences returns.
	 */
	public List<CurrentGeofenceBean> getCurrentGeoferences() {
		if (currentGeoferences == null) {
			currentGeoferences = new ArrayList<CurrentGeofenceBean>();
		}
		return currentGeoferences;
	}

	public void setCurrentGeoferences(List<CurrentGeofenceBean> currentGeoferences) {
		this.currentGeoferences = currentGeoferences;
	}

	@Override
	public String toString() {
		// Reads fields directly rather than through the getters, so lists never fetched print as
		// null rather than []. StringBuffer.append writes the text null for a null value. A
		// missing alias therefore appears as alias='null' inside the quotes, while numbers show
		// unquoted, e.g. idUnit=null or hoursmotor=0.
		return new StringBuffer("VehicleBean{")
			.append("createByUser='").append(createByUser).append('\'')
			.append(", creationDate=").append(creationDate)
			.append(", lastModifiedByUser='").append(lastModifiedByUser).append('\'')
			.append(", lastModificationDate=").append(lastModificationDate)
			.append(", originatingSystem='").append(originatingSystem).append('\'')
			.append(", idUnit=").append(idUnit)
			.append(", unitType='").append(unitType).append('\'')
			.append(", alias='").append(alias).append('\'')
			.append(", status='").append(status).append('\'')
			.append(", vehicleStatus='").append(vehicleStatus).append('\'')
			.append(", devices=").append(devices)
			.append(", enabled=").append(enabled)
			.append(", unitPlate='").append(unitPlate).append('\'')
			.append(", serialNumber='").append(serialNumber).append('\'')
			.append(", model='").append(model).append('\'')
			.append(", lastGpsDate=").append(lastGpsDate)
			.append(", vehicleType='").append(vehicleType).append('\'')
			.append(", hoursmotor=").append(hoursmotor)
			.append(", initialodometer=").append(initialodometer)
			.append(", fuelefficiency=").append(fuelefficiency)
			.append(", yearvehicle=").append(yearvehicle)
			.append(", datehoursmotorodometer='").append(datehoursmotorodometer).append('\'')
			.append(", currentGeoferences=").append(currentGeoferences)
			.append(", unitGroups=").append(unitGroups)
			.append('}')
			.toString();
	}

	/**
	 * Static accessor that returns the serialization version constant declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
