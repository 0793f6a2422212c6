/*
 * Single-method callback that passes one untyped object to updateMarker.
 */
package com.dorderix.mayamovil.interfaces;

public interface OnMarkerUpdateListener {
    void updateMarker(Object object);
}
