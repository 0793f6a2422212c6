/*
 * Builds the vehicle search item binding. The base class walks the inflated tree and fills an
 * eleven-slot array using the id-to-slot table below, and those slots are handed to the parent
 * constructor. The only state is the dirty-flag word. The constructor calls invalidateAll, whose
 * requestRebind schedules executeBindings; executeBindings clears the flags, after which
 * hasPendingBindings returns false.
 */
package com.dorderix.mayamovil.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorderix.mayamovil.R;

public class ItemVehiclesSearchBindingImpl extends ItemVehiclesSearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_item_main, 1);
        sViewsWithIds.put(R.id.icon_vehicle, 2);
        sViewsWithIds.put(R.id.label_vehicle, 3);
        sViewsWithIds.put(R.id.vehicle_date_text, 4);
        sViewsWithIds.put(R.id.vehicle_detail, 5);
        sViewsWithIds.put(R.id.icon_movement_status, 6);
        sViewsWithIds.put(R.id.vehicle_location_text, 7);
        sViewsWithIds.put(R.id.vehicle_speed_text, 8);
        sViewsWithIds.put(R.id.icon_security_status, 9);
        sViewsWithIds.put(R.id.icon_battery_status, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVehiclesSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemVehiclesSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent constructor's parameter order, not slot order, so
        // iconBatteryStatus comes first and takes bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag, then calling setRootTag, leaves the root carrying this
        // binding, so DataBindingUtil.getBinding can read it back from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set; any nonzero value counts as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Nothing is stored, and true is returned for any id.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps an invalidateAll on another thread from
            // landing between the two steps and being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
