/*
 * Stand-in for the Google Play services ConnectionResult: the success code of an availability
 * check, as ActivityHome.checkPlayServices reads it.
 */
package com.google.android.gms.common;

/**
 * Result codes answered by GooglePlayServicesUtil.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
