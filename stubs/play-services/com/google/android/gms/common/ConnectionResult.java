/*
 * Stand-in for the Google Play services ConnectionResult: the status codes of an availability
 * check, as ActivityHome.checkPlayServices reads them.
 */
package com.google.android.gms.common;

/**
 * Result codes answered by GooglePlayServicesUtil.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
}
