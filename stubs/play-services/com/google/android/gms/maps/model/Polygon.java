/*
 * Stand-in for the Google Play services maps Polygon: a polygon kept by the plain GoogleMap
 * stand-in until removed or cleared.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final List<Polygon> polygons;

    /**
     * Made by GoogleMap.addPolygon; polygons is the map's list, which remove takes it out of.
     */
    public Polygon(PolygonOptions options, List<Polygon> polygons) {
        this.points = new ArrayList<>(options.points);
        this.polygons = polygons;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        polygons.remove(this);
    }
}
