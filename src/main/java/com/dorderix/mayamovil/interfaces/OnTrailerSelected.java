/*
 * Single-method callback that passes one untyped object to onSelectItem.
 */
package com.dorderix.mayamovil.interfaces;

public interface OnTrailerSelected {
    void onSelectItem(Object object);
}
