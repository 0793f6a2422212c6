/*
 * Concrete binding for fragment_map_monitoreo. The public constructor walks the inflated tree once
 * with mapBindings, filling an array of five slots placed by sViewsWithIds. The private
 * constructor then casts those slots into the typed fields of the parent. The layout binds no
 * variables and observes no fields, so the dirty flag is the only state: invalidateAll sets it and
 * asks for a rebind, and executeBindings clears it under the same lock.
 */
package com.dorderix.mayamovil.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorderix.mayamovil.R;

public class FragmentMapMonitoreoBindingImpl extends FragmentMapMonitoreoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root; for
        // example, the view with id drawer lands in slot 2 and is later cast to
        // WrappingSlidingDrawer.
        sViewsWithIds.put(R.id.mapview_monitoreo, 1);
        sViewsWithIds.put(R.id.drawer, 2);
        sViewsWithIds.put(R.id.handle, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMapMonitoreoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root plus the 4 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMapMonitoreoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the layout is observed; the arguments follow the
        // parent's alphabetical parameters, so content (slot 4) comes first and mapviewMonitoreo
        // (slot 1) last.
        super(bindingComponent, root, 0
            , (com.dorderix.mayamovil.widgets.ViewContent) bindings[4]
            , (com.dorderix.mayamovil.widgets.WrappingSlidingDrawer) bindings[2]
            , (com.dorderix.mayamovil.widgets.ViewHandler) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[1]
            );
        // The root RelativeLayout has no id, so it only lives in slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass, and hasPendingBindings reports true
                // until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The layout has no expressions: the pass only clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
