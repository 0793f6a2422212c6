package com.here.android.mpa.routing;

import java.util.Collections;

/**
 * Posted by RouteManager when it refuses a request: tells the listener the error, with no
 * routes, after calculateRoute has returned.
 */
class ErrorNotifier implements Runnable {
    private final RouteManager.Listener listener;
    private final RouteManager.Error error;

    ErrorNotifier(RouteManager manager, RouteManager.Listener listener, RouteManager.Error error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.onCalculateRouteFinished(error, Collections.emptyList());
    }
}
