/*
 * Stand-in for the Google Play services maps LatLngBounds: the rectangle of a visible region or of
 * the points a camera update must show.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * True when the point lies inside, edges included. The app's maps show Mexico, so no bounds
     * cross the 180th meridian.
     */
    public boolean contains(LatLng point) {
        return southwest.longitude <= point.longitude && point.longitude <= northeast.longitude
                && southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
    }

    /**
     * Builds the smallest bounds holding every included point.
     */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
