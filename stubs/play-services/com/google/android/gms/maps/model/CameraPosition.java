/*
 * Stand-in for the Google Play services maps CameraPosition: where the plain map looks (centre and
 * zoom level; the stand-in neither tilts nor rotates).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
