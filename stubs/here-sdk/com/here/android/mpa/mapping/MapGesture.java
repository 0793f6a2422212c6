/*
 * Stand-in for the HERE SDK MapGesture: the gesture handler SupportMapFragment.getMapGesture
 * answers once the engine has initialised. The project calls none of its members.
 */
package com.here.android.mpa.mapping;

public class MapGesture {
}
