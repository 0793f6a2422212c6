/*
 * Stand-in for the HERE SDK OnEngineInitListener: hears SupportMapFragment.init finish.
 */
package com.here.android.mpa.common;

public interface OnEngineInitListener {

    enum Error {
        NONE
    }

    void onEngineInitializationCompleted(Error error);
}
