/*
 * Stand-in for the Google Play services maps MapsInitializer, which FragmentMonitoreo and
 * FragmentHistorial call before using CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /**
     * The plain map stand-in needs no Play services, so there is nothing to set up.
     */
    public static void initialize(Context context) {
    }
}
