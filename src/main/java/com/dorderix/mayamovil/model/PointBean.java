/*
 * A plain Serializable latitude and longitude pair, with one getter and one setter per coordinate.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * One vertex of a geofence polygon. Unset coordinates read 0.0.
 */
public class PointBean implements Serializable {

	/**
	 * Changing this id makes saved objects that hold points unreadable, so the Serializer loads
	 * them as null.
	 */
	private static final long serialVersionUID = -8597943005323337046L;

	private double latitude;
	private double longitude;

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
}
