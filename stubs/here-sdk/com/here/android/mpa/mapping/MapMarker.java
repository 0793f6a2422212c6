/*
 * Stand-in for the HERE SDK MapMarker and its drag listener, which
 * SupportMapFragment.setMapMarkerDragListener takes. The project calls none of their members.
 */
package com.here.android.mpa.mapping;

public class MapMarker {

    public interface OnDragListener {
    }
}
