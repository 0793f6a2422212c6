/*
 * Stand-in for the HERE SDK CopyrightLogoPosition: where on the map view the copyright logo goes.
 */
package com.here.android.mpa.common;

public enum CopyrightLogoPosition {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
