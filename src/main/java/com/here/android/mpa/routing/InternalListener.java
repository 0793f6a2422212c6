package com.here.android.mpa.routing;

import java.util.List;

/**
 * The listener RouteManager gives its calculator. A finished calculation clears the manager's
 * calculator, so a new request is accepted, before the caller's listener hears the result;
 * progress is passed straight on.
 */
class InternalListener implements RouteManager.Listener {
    private final RouteManager manager;

    InternalListener(RouteManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCalculateRouteFinished(RouteManager.Error error, List<RouteResult> list) {
        RouteManager.Listener listener;
        synchronized (manager) {
            manager.calculator = null;
            listener = manager.listener;
        }
        listener.onCalculateRouteFinished(error, list);
    }

    @Override
    public void onProgress(int percent) {
        manager.listener.onProgress(percent);
    }
}
