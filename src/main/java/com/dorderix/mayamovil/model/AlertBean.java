/*
 * Serializable value holder for one alert record. It groups the alert's identity and type fields,
 * a copy of the related vehicle's alias, id and device type, and fields for when, where and at
 * what level the alert was generated. It holds no logic: each getter returns its field unchanged
 * and each setter overwrites it, so unset ints read as 0, the boolean as false and strings as
 * null. Every date here is kept as a String, so any parsing or formatting falls to the caller.
 */
package com.dorderix.mayamovil.model;

import java.io.Serializable;

public class AlertBean implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5521353342876198066L;

	/**
	 * The int _idAlert and the String _idAlerts are two separate fields that are set
	 * independently, and nothing keeps them in step.
	 */
	private int _idAlert;
	private String _idAlerts;
	private String _aliasAlert;
	private String _relevantInfo;
	private int _alertType;
	private String _textAlertType;
	
	private boolean _enabled;
		
	/*
	 * Vehicle Information
	 */
	private String _aliasVehicle;
	/**
	 * The vehicle id is a primitive int, so an unset vehicle reads as 0 rather than null.
	 */
	private int _idVehicle;
	private String _deviceType;
	
	private String _dateGenAlert;
	private String _placeGenAlert;
	
	private int _visualAlertType;
	private int _levelType;
	private String _alertDate;
	/**
	 * _alertConfVO is carried as a plain String, not as a nested object.
	 */
	private String _alertConfVO;
	
	public int get_idAlert() {
		return _idAlert;
	}
	public void set_idAlert(int _idAlert) {
		this._idAlert = _idAlert;
	}
	public String get_idAlerts() {
		return _idAlerts;
	}
	public void set_idAlerts(String _idAlerts) {
		this._idAlerts = _idAlerts;
	}
	public String get_relevantInfo() {
		return _relevantInfo;
	}
	public void set_relevantInfo(String _relevantInfo) {
		this._relevantInfo = _relevantInfo;
	}
	public int get_alertType() {
		return _alertType;
	}
	public void set_alertType(int _alertType) {
		this._alertType = _alertType;
	}

	public String get_textAlertType() {
		return _textAlertType;
	}
	public void set_textAlertType(String _textAlertType) {
		this._textAlertType = _textAlertType;
	}
	public boolean is_enabled() {
		return _enabled;
	}
	public void set_enabled(boolean _enabled) {
		this._enabled = _enabled;
	}
	public String get_aliasAlert() {
		return _aliasAlert;
	}
	public void set_aliasAlert(String _aliasAlert) {
		this._aliasAlert = _aliasAlert;
	}
	public String get_aliasVehicle() {
		return _aliasVehicle;
	}
	public void set_aliasVehicle(String _aliasVehicle) {
		this._aliasVehicle = _aliasVehicle;
	}
	public int get_idVehicle() {
		return _idVehicle;
	}
	public void set_idVehicle(int _idVehicle) {
		this._idVehicle = _idVehicle;
	}
	public String get_deviceType() {
		return _deviceType;
	}
	public void set_deviceType(String _deviceType) {
		this._deviceType = _deviceType;
	}
	public String get_dateGenAlert() {
		return _dateGenAlert;
	}
	public void set_dateGenAlert(String _dateGenAlert) {
		this._dateGenAlert = _dateGenAlert;
	}
	public String get_placeGenAlert() {
		return _placeGenAlert;
	}
	public void set_placeGenAlert(String _placeGenAlert) {
		this._placeGenAlert = _placeGenAlert;
	}
	public int get_visualAlertType() {
		return _visualAlertType;
	}
	public void set_visualAlertType(int _visualAlertType) {
		this._visualAlertType = _visualAlertType;
	}
	public int get_levelType() {
		return _levelType;
	}
	public void set_levelType(int _levelType) {
		this._levelType = _levelType;
	}
	public String get_alertDate() {
		return _alertDate;
	}
	public void set_alertDate(String _alertDate) {
		this._alertDate = _alertDate;
	}

	public String get_alertConfVO() {
		return _alertConfVO;
	}

	public void set_alertConfVO(String _alertConfVO) {
		this._alertConfVO = _alertConfVO;
	}
	
}
