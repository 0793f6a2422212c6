/*
 * Serializable pairing of a GeoreferenceBean with a long seendate; an unset seendate reads as 0
 * and an unset geofence as null.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

public class CurrentGeofenceBean implements Serializable {

	private static final long serialVersionUID = -2848583717254681190L;

	private GeoreferenceBean geofence;
	private long seendate;

	public void setGeofence(GeoreferenceBean geofence) {
		this.geofence = geofence;
	}

	public GeoreferenceBean getGeofence() {
		return geofence;
	}

	public void setSeendate(long seendate) {
		this.seendate = seendate;
	}

	public long getSeendate() {
		return seendate;
	}

}
