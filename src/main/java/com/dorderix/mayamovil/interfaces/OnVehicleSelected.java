/*
 * Selection callback that passes an untyped object together with an OnItemUpdateListener.
 */
package com.dorderix.mayamovil.interfaces;

public interface OnVehicleSelected {
    void onSelectItem(Object object, OnItemUpdateListener listener);
}
