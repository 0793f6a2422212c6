package com.dorderix.mayamovil.utils;

import android.content.Context;

/**
 * Screen-view tracking. No analytics service is wired in, so each screen view is written to the
 * debug log.
 */
public class AnalyticsTracker {

    public static void trackScreen(Context context, String screenName) {
        DebugUtils.log("AnalyticsTracker", "trackScreen", screenName);
    }
}
