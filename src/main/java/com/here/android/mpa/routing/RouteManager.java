/*
 * Allows one route calculation at a time: calculateRoute refuses new work while calculator is set,
 * checks the plan, and starts a RouteCalculator that reports through internalListener. The public
 * methods are synchronized, so the busy check and the assignment to calculator cannot interleave.
 * calculator is cleared by cancel or when a calculation fails to start.
 */
package com.here.android.mpa.routing;

import a.a.a.a.a.ThreadUtils;

import java.util.List;

public class RouteManager {
    RouteCalculator calculator;
    Listener listener;
    /**
     * Created once in the constructor and handed to every calculator this manager starts.
     */
    private Listener internalListener;

    public interface Listener {
        void onCalculateRouteFinished(Error error, List<RouteResult> list);

        void onProgress(int percent);
    }

    public enum Error {
        NONE,
        UNKNOWN,
        OUT_OF_MEMORY,
        INVALID_PARAMETERS,
        INVALID_OPERATION,
        GRAPH_DISCONNECTED,
        GRAPH_DISCONNECTED_CHECK_OPTIONS,
        NO_START_POINT,
        NO_END_POINT,
        NO_END_POINT_CHECK_OPTIONS,
        CANNOT_DO_PEDESTRIAN,
        ROUTING_CANCELLED,
        VIOLATES_OPTIONS,
        ROUTE_CORRUPTED,
        INVALID_CREDENTIALS,
        REQUEST_TIMEOUT,
        OPERATION_NOT_ALLOWED,
        NO_CONNECTIVITY;
    }

    public RouteManager() {
        this.internalListener = new InternalListener(this);
    }

    public synchronized Error calculateRoute(RoutePlan plan, Listener listener) {
        Error error;
        if (this.calculator != null) {
            error = Error.INVALID_OPERATION;
        } else if (plan == null || listener == null || plan.getWaypointCount() < 2 || (plan.getWaypointCount() > 2 && plan.getRouteOptions().getRouteCount() > 1)) {
            if (listener != null) {
                notifyError(Error.INVALID_PARAMETERS, listener);
            }
            error = Error.INVALID_PARAMETERS;
        } else {
            this.listener = listener;
            this.calculator = new RouteCalculator();
            error = this.calculator.calculate(plan, this.internalListener);
            if (error != Error.NONE) {
                // Clearing it on a failed start keeps the next call from being refused as busy.
                this.calculator = null;
            }
        }
        return error;
    }

    public synchronized void cancel() {
        if (this.calculator != null) {
            this.calculator.cancel();
            this.calculator = null;
        }
    }

    public synchronized boolean isBusy() {
        return this.calculator != null;
    }

    private void notifyError(Error error, Listener listener) {
        // The error is posted through ThreadUtils, so the listener hears of it after
        // calculateRoute has already returned.
        ThreadUtils.post(new ErrorNotifier(this, listener, error));
    }
}
