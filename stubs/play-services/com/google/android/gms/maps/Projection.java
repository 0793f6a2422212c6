/*
 * Stand-in for the Google Play services maps Projection: a Web-Mercator projection of the plain
 * map's camera onto its view, where the whole world spans 256 * 2^zoom pixels.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /** Pixels the world spans at zoom 0. */
    static final double TILE = 256;

    private final LatLng target;
    private final double worldSize;
    private final int width;
    private final int height;

    /**
     * The camera's target sits at the centre of a view of width x height pixels.
     */
    Projection(CameraPosition camera, int width, int height) {
        this.target = camera.target;
        this.worldSize = TILE * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    /**
     * The view pixel showing the location.
     */
    public Point toScreenLocation(LatLng location) {
        double px = (x(location.longitude) - x(target.longitude)) * worldSize + width / 2.0;
        double py = (y(location.latitude) - y(target.latitude)) * worldSize + height / 2.0;
        return new Point((int) Math.round(px), (int) Math.round(py));
    }

    /**
     * The location shown at a view pixel.
     */
    public LatLng fromScreenLocation(Point point) {
        double wx = x(target.longitude) + (point.x - width / 2.0) / worldSize;
        double wy = y(target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(latitude(wy), wx * 360 - 180);
    }

    /**
     * The bounds from the view's bottom-left corner to its top-right one.
     */
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(nearLeft, farRight));
    }

    /** Share of the world's width west of the longitude (0 at -180, 1 at 180). */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Share of the world's height north of the latitude in Mercator (0.5 at the equator). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The latitude at a share y of the world's height; inverse of y(latitude). */
    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
