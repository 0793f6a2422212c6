/*
 * Stand-in for the Google Play services maps Marker: a marker kept by the plain GoogleMap stand-in,
 * which hands it to OnMarkerClickListener when a tap lands near it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final List<Marker> markers;
    private BitmapDescriptor icon;

    /**
     * Made by GoogleMap.addMarker; markers is the map's list, which remove takes it out of.
     */
    public Marker(MarkerOptions options, List<Marker> markers) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.markers = markers;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        markers.remove(this);
    }
}
