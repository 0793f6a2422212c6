/*
 * Stand-in for the Google Play services maps VisibleRegion: the bounds of the map view, as
 * Projection.getVisibleRegion computes them.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
