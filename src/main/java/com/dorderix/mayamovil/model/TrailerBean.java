/*
 * Serializable record of one trailer: alias, boxed Integer id, color, status, and lists of
 * DeviceBean, CurrentGeofenceBean and unit group entries. Accessors store and return values as
 * given, and each list stays null until set and is shared by reference with the caller. In
 * toString, each list prints through List.toString, which calls every element's toString.
 * DeviceBean supplies a full dump, while CurrentGeofenceBean has no override and prints its class
 * name and hash code.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;
import java.util.List;

public class TrailerBean implements Serializable {

	private static final long serialVersionUID = -3632395632566197819L;

	private String alias;
	/**
	 * idTrailer is boxed, so it is null until set and must be null-checked before unboxing.
	 */
	private Integer idTrailer;
	private String color;
	private List<DeviceBean> devices;
	private String status;
	private List<CurrentGeofenceBean> geofences;
	private List<UnitGroupBean> unitGroups;

	public List<UnitGroupBean> getUnitGroups() {
		return unitGroups;
	}

	public void setUnitGroups(List<UnitGroupBean> unitGroups) {
		this.unitGroups = unitGroups;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public List<DeviceBean> getDevices() {
		return devices;
	}

	public void setDevices(List<DeviceBean> devices) {
		this.devices = devices;
	}

	public List<CurrentGeofenceBean> getGeofences() {
		return geofences;
	}

	public void setGeofences(List<CurrentGeofenceBean> geofences) {
		this.geofences = geofences;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getIdTrailer() {
		return idTrailer;
	}

	public void setIdTrailer(Integer idTrailer) {
		this.idTrailer = idTrailer;
	}

	@Override
	public String toString() {
		return new StringBuffer("TrailerBean{").append("alias='").append(alias).append('\'')
				.append(", idTrailer=").append(idTrailer).append(", color='").append(color)
				.append('\'').append(", devices=").append(devices).append(", status='")
				.append(status).append('\'').append(", geofences=").append(geofences)
				.append(", unitGroups=").append(unitGroups).append('}').toString();
	}

	/**
	 * Private, so it can be called only from inside this class.
	 */
	private static long getSerialversionuid() {
		return serialVersionUID;
	}
}
