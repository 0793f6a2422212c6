/*
 * Stand-in for the Google Play services maps OnMapReadyCallback: hears MapView.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
