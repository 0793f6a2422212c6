/*
 * Stand-in for the HERE SDK CopyrightLogoPosition: where on the map view the copyright logo goes.
 */
package com.here.android.mpa.common;

public enum CopyrightLogoPosition {
    BOTTOM_CENTER
}
