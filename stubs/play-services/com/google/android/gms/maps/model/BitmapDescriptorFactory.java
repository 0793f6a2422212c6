/*
 * Stand-in for the Google Play services maps BitmapDescriptorFactory: marker images from drawable
 * resources, as FragmentMain and FragmentHistorial ask for them.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
