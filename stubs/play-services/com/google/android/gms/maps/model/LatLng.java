/*
 * Stand-in for the Google Play services maps LatLng: a point on the plain map stand-in.
 */
package com.google.android.gms.maps.model;

/**
 * Latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180), as the maps API does.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = -180 <= longitude && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
