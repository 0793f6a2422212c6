package com.dorderix.mayamovil.model;

import java.io.Serializable;

/**
 * A group of units. Equality is by idUnitGroup alone, so a group parsed from the group list and
 * the same group parsed inside a vehicle or trailer are equal, and ArrayAdapter.getPosition finds
 * one through the other. A bean whose id was never set has id 0.
 */
public class UnitGroupBean implements Serializable {

	private static final long serialVersionUID = -1117253020689224991L;

	private String alias;
	private String description;
	private int idUnitGroup;
	private boolean enabled;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIdUnitGroup(int idUnitGroup) {
		this.idUnitGroup = idUnitGroup;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof UnitGroupBean && ((UnitGroupBean) other).idUnitGroup == idUnitGroup;
	}

	@Override
	public int hashCode() {
		return idUnitGroup;
	}
}
