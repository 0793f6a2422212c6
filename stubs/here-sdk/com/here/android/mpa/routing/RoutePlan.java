/*
 * Stand-in for the HERE SDK RoutePlan: the waypoints (in order) and options of a route request to
 * RouteManager.calculateRoute.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan {
    private final List<GeoCoordinate> waypoints = new ArrayList<>();
    private final RouteOptions routeOptions = new RouteOptions();

    public RoutePlan addWaypoint(GeoCoordinate waypoint) {
        waypoints.add(waypoint);
        return this;
    }

    public int getWaypointCount() {
        return waypoints.size();
    }

    public GeoCoordinate getWaypoint(int index) {
        return waypoints.get(index);
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }
}
