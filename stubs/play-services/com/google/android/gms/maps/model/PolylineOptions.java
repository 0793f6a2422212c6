/*
 * Stand-in for the Google Play services maps PolylineOptions: what GoogleMap.addPolyline draws for
 * a leg of a position history.
 */
package com.google.android.gms.maps.model;

public final class PolylineOptions {

    public PolylineOptions add(LatLng... points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
