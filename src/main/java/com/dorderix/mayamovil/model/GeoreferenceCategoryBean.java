/*
 * Serializable pair of a category id and description, both Strings stored and returned as given
 * and null until set.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

public class GeoreferenceCategoryBean implements Serializable {
	
	/**
	 * Changing this value breaks deserialization of previously serialized instances.
	 */
	private static final long serialVersionUID = -64284273564954293L;

	private String idGeoCategory;
	private String description;
	
	public String getIdGeoCategory() {
		return idGeoCategory;
	}
	public void setIdGeoCategory(String idGeoCategory) {
		this.idGeoCategory = idGeoCategory;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
