/*
 * Builds the service endpoint URLs as string constants: three section roots are appended to
 * ROOT_URL, and each endpoint is appended to one of those roots, so changing the root moves every
 * endpoint together.
 */
package com.dorderix.mayamovil.webclient;

public class URLService {

    // Set by the system property "mayamovil.url" when given, read once when this class loads.
    public static final String ROOT_URL = System.getProperty("mayamovil.url", "https://services.example/maya-rest-services");

    public static final String ROOT_URL_PUBLISHER = ROOT_URL + "/publisher/services";
    public static final String ROOT_URL_SECURE = ROOT_URL + "/security/services";
    public static final String ROOT_MONITORING = ROOT_URL + "/monitoring/services";

    public static final String LOGIN = ROOT_URL_SECURE + "/login";
    public static final String CLOSE_SESSION = ROOT_URL_SECURE + "/closeSession";
    public static final String RECOVERY_PASSWORD = ROOT_URL_SECURE + "/recoverPassword";

    /**
     * Message sending sits under the publisher root, while the history, detail, ping and geofence
     * queries sit under monitoring.
     */
    public static final String GET_UNIT_GROUPS = ROOT_MONITORING + "/getUnitGroups";
    public static final String SEND_MESSAGE = ROOT_URL_PUBLISHER + "/sendMessage";
    public static final String MESSAGE_HISTORY= ROOT_MONITORING + "/getMessageHistory";
    public static final String POSITION_HISTORY= ROOT_MONITORING + "/getPositionsHistory";
    public static final String ALERTS_HISTORY = ROOT_MONITORING + "/getAlertsHistory";
    public static final String GEOREFERENCE_OR_VEHICLE_BY_ALIAS = ROOT_MONITORING + "/getGeoreferenceOrVehicleByAlias";
    public static final String VEHICLE_DETAIL = ROOT_MONITORING + "/getVehicleDetail";
    public static final String TRAILER_DETAIL = ROOT_MONITORING + "/getTrailerDetail";
    public static final String DEVICE_PING = ROOT_MONITORING + "/sendPing";
    public static final String GEOFENCE = ROOT_MONITORING + "/getGeofence";
    public static final String GEOFENCE_WINDOW = ROOT_MONITORING + "/getGeofencesWindow";

    //Web parse
    public static final String ENCODE = "UTF-8";

}
