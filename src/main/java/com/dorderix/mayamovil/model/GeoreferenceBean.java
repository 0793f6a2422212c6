/*
 * Serializable description of a georeference: audit fields, an id, its owning ClientVO, an alias,
 * a category list, an enabled flag, a type string and a list of PointBean. Accessors store and
 * return values as given. The list getters hand back the same list object that was set, so changes
 * made through it are seen by this bean, and they return null when nothing was set. Unlike
 * DeviceBean, the creator and modifier fields here are Integer rather than String.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;
import java.util.List;

public class GeoreferenceBean implements Serializable {

	private static final long serialVersionUID = 8254233874806766631L;

	/**
	 * The boxed Integer and Long audit fields stay null until set, and unboxing them without a
	 * null check throws NullPointerException.
	 */
	private Integer createByUser;
	private Long creationDate;
	private Integer lastModifiedByUser;
	private Long lastModificationDate;
	private String originatingSystem;
	private String idGeoReference;
	private ClientVO client;
	private String alias;
	private List<GeoreferenceCategoryBean> georeferenceCategoryList;
	private boolean enabled;
	/**
	 * The type is a free-form String with no check against a fixed set of values.
	 */
	private String georefenceType;
	private List<PointBean> points;

	public Integer getCreateByUser() {
		return createByUser;
	}

	public void setCreateByUser(Integer createByUser) {
		this.createByUser = createByUser;
	}

	public Long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Long creationDate) {
		this.creationDate = creationDate;
	}

	public Integer getLastModifiedByUser() {
		return lastModifiedByUser;
	}

	public void setLastModifiedByUser(Integer lastModifiedByUser) {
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

	public String getIdGeoReference() {
		return idGeoReference;
	}

	public void setIdGeoReference(String idGeoReference) {
		this.idGeoReference = idGeoReference;
	}

	public ClientVO getClient() {
		return client;
	}

	public void setClient(ClientVO client) {
		this.client = client;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public List<GeoreferenceCategoryBean> getGeoreferenceCategoryList() {
		return georeferenceCategoryList;
	}

	public void setGeoreferenceCategoryList(List<GeoreferenceCategoryBean> georeferenceCategoryList) {
		this.georeferenceCategoryList = georeferenceCategoryList;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getGeorefenceType() {
		return georefenceType;
	}

	public void setGeorefenceType(String georefenceType) {
		this.georefenceType = georefenceType;
	}

	public List<PointBean> getPoints() {
		return points;
	}

	public void setPoints(List<PointBean> points) {
		this.points = points;
	}

	/**
	 * Static accessor for the serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
