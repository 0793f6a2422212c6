/*
 * Stand-in for the HERE SDK ApplicationContext: the Android context an engine initialisation runs
 * with, as SupportMapFragment.init builds it.
 */
package com.here.android.mpa.common;

import android.content.Context;

public class ApplicationContext {

    public ApplicationContext(Context context) {
    }
}
