/*
 * Stand-in for the HERE SDK RouteCalculator that RouteManager runs: joins the plan's waypoints with
 * straight legs and reports the route on the main thread, unless cancelled first.
 */
package com.here.android.mpa.routing;

import a.a.a.a.a.ThreadUtils;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteCalculator {
    private volatile boolean cancelled;

    /**
     * Starts the calculation and answers NONE; on the main looper the listener hears progress 100,
     * then one RouteResult through the waypoints.
     */
    public RouteManager.Error calculate(RoutePlan plan, RouteManager.Listener listener) {
        List<GeoCoordinate> waypoints = new ArrayList<>();
        for (int i = 0; i < plan.getWaypointCount(); i++) {
            waypoints.add(plan.getWaypoint(i));
        }
        ThreadUtils.post(() -> {
            if (!cancelled) {
                listener.onProgress(100);
                listener.onCalculateRouteFinished(RouteManager.Error.NONE, Collections.singletonList(new RouteResult(waypoints)));
            }
        });
        return RouteManager.Error.NONE;
    }

    public void cancel() {
        cancelled = true;
    }
}
