/*
 * Stand-in for the Google Play services maps Polyline: a line kept by the plain GoogleMap stand-in
 * until the map is cleared.
 */
package com.google.android.gms.maps.model;

public final class Polyline {
}
