/*
 * Stand-in for the Google Play services maps BitmapDescriptor: the image of a marker, kept as the
 * drawable resource it comes from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
