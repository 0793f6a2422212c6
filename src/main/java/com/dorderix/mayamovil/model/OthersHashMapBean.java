/*
 * Serializable holder for three String readings (battery status, battery feeding and a movement
 * string) with plain accessors and a toString for diagnostics.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

public class OthersHashMapBean  implements Serializable {

	/**
	 * Stream identifier used by serialization.
	 */
	private static final long serialVersionUID = 1L;

	private String batteryStatus;

	private String batteryFeeding;
	
	private String movementString;

	public String getBatteryStatus() {
		return batteryStatus;
	}

	public void setBatteryStatus(String batteryStatus) {
		this.batteryStatus = batteryStatus;
	}

	public String getBatteryFeeding() {
		return batteryFeeding;
	}

	public void setBatteryFeeding(String batteryFeeding) {
		this.batteryFeeding = batteryFeeding;
	}
	
	

	public String getMovementString() {
		return movementString;
	}

	public void setMovementString(String movementString) {
		this.movementString = movementString;
	}

	/**
	 * Quotes each value, so a bean with only batteryStatus set to X prints
	 * OthersHashMapBean{batteryStatus='X', batteryFeeding='null', movementString='null'}.
	 */
	@Override
	public String toString() {
		return new StringBuffer("OthersHashMapBean{").append("batteryStatus='").append(batteryStatus).append('\'')
				.append(", batteryFeeding='").append(batteryFeeding).append('\'').append(", movementString='")
				.append(movementString).append('\'').append('}').toString();
	}
}
