/*
 * Stand-in for the HERE SDK RouteOptions: how many routes a RoutePlan asks for, which
 * RouteManager.calculateRoute checks.
 */
package com.here.android.mpa.routing;

public class RouteOptions {
    private int routeCount = 1;

    public int getRouteCount() {
        return routeCount;
    }
}
