/*
 * Single-method callback that hands one untyped object to updateItem.
 */
package com.dorderix.mayamovil.interfaces;

public interface OnItemUpdateListener {
    void updateItem(Object object);
}
