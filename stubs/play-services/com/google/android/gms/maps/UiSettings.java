/*
 * Stand-in for the Google Play services maps UiSettings: the map's own controls, which the plain
 * map stand-in does not draw, so turning them off changes nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
