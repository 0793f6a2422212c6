/*
 * Stand-in for the Google Play services maps CameraUpdate: a camera move made by
 * CameraUpdateFactory, either to a given position or to fit bounds inside the map view.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera this update leads to in a view of width x height pixels. Bounds are centred and
     * given the largest zoom at which they fit inside the view less padding on each side; they come
     * from LatLngBounds.Builder, so they never cross the 180th meridian.
     */
    CameraPosition apply(int width, int height) {
        if (bounds == null) {
            return position;
        }
        double west = Projection.x(bounds.southwest.longitude);
        double spanX = Projection.x(bounds.northeast.longitude) - west;
        double north = Projection.y(bounds.northeast.latitude);
        double spanY = Projection.y(bounds.southwest.latitude) - north;
        double scale = Math.min(Math.max(1, width - 2 * padding) / (Projection.TILE * spanX),
                Math.max(1, height - 2 * padding) / (Projection.TILE * spanY));
        LatLng center = new LatLng(Projection.latitude(north + spanY / 2), (west + spanX / 2) * 360 - 180);
        return new CameraPosition(center, (float) (Math.log(scale) / Math.log(2)));
    }
}
