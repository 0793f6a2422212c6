/*
 * Stand-in for the HERE SDK OnMapRenderListener, which SupportMapFragment adds and removes. The
 * plain map renders nothing, and the project calls none of its members.
 */
package com.here.android.mpa.mapping;

public interface OnMapRenderListener {
}
