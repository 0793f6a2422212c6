/*
 * Stand-in for the HERE SDK RouteResult: one calculated route, here the straight legs joining the
 * plan's waypoints in order.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.List;

public class RouteResult {
    private final int length;

    /**
     * The route through the points; its length is the sum of the legs' great-circle distances.
     */
    public RouteResult(List<GeoCoordinate> geometry) {
        double meters = 0;
        for (int i = 1; i < geometry.size(); i++) {
            meters += geometry.get(i - 1).distanceTo(geometry.get(i));
        }
        this.length = (int) Math.round(meters);
    }

    /**
     * Length in meters.
     */
    public int getLength() {
        return length;
    }
}
