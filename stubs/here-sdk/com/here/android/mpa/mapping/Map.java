/*
 * Stand-in for the HERE SDK Map: the map SupportMapFragment.getMap answers once the engine has
 * initialised. The project calls none of its members.
 */
package com.here.android.mpa.mapping;

public class Map {
}
