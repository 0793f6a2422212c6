/*
 * Builds the drawer content binding. The base class walks the inflated tree and fills a
 * forty-four-slot array from the id-to-slot table below. The constructor then passes forty-three
 * of those slots to the parent constructor and keeps slot 0, the root, for itself. The only state
 * is the dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.dorderix.mayamovil.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorderix.mayamovil.R;

public class ViewContentDrawerBindingImpl extends ViewContentDrawerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_ping, 1);
        sViewsWithIds.put(R.id.button_ping, 2);
        sViewsWithIds.put(R.id.container_last_position, 3);
        sViewsWithIds.put(R.id.textview_last_position, 4);
        sViewsWithIds.put(R.id.container_tipo_vehiculo, 5);
        sViewsWithIds.put(R.id.textview_tipo_vehiculo, 6);
        sViewsWithIds.put(R.id.container_status, 7);
        sViewsWithIds.put(R.id.imageview_status_indicator, 8);
        sViewsWithIds.put(R.id.textview_status, 9);
        sViewsWithIds.put(R.id.container_alimentacion, 10);
        sViewsWithIds.put(R.id.imageview_alimentacion, 11);
        sViewsWithIds.put(R.id.textview_alimentacion, 12);
        sViewsWithIds.put(R.id.container_bateria, 13);
        sViewsWithIds.put(R.id.imageview_bateria, 14);
        sViewsWithIds.put(R.id.textview_bateria, 15);
        sViewsWithIds.put(R.id.container_serial_number, 16);
        sViewsWithIds.put(R.id.textview_serial_number, 17);
        sViewsWithIds.put(R.id.container_ciudad, 18);
        sViewsWithIds.put(R.id.textview_ciudad, 19);
        sViewsWithIds.put(R.id.container_estado, 20);
        sViewsWithIds.put(R.id.textview_estado, 21);
        sViewsWithIds.put(R.id.container_latlon, 22);
        sViewsWithIds.put(R.id.textview_lat_lon, 23);
        sViewsWithIds.put(R.id.container_geocerca, 24);
        sViewsWithIds.put(R.id.textview_geocerca, 25);
        sViewsWithIds.put(R.id.container_velocidad, 26);
        sViewsWithIds.put(R.id.textview_velocidad, 27);
        sViewsWithIds.put(R.id.container_odometro, 28);
        sViewsWithIds.put(R.id.textview_odometro, 29);
        sViewsWithIds.put(R.id.container_ignicion, 30);
        sViewsWithIds.put(R.id.textview_ignicion, 31);
        sViewsWithIds.put(R.id.container_estado_seguridad, 32);
        sViewsWithIds.put(R.id.imageview_sec_status_indicator, 33);
        sViewsWithIds.put(R.id.textview_estado_seguridad, 34);
        sViewsWithIds.put(R.id.container_conductor, 35);
        sViewsWithIds.put(R.id.textview_conductor, 36);
        sViewsWithIds.put(R.id.container_categoria, 37);
        sViewsWithIds.put(R.id.textview_categoria, 38);
        sViewsWithIds.put(R.id.container_cantidad_vehiculos, 39);
        sViewsWithIds.put(R.id.textview_cantidad_vehiculos, 40);
        sViewsWithIds.put(R.id.container_vehiculos, 41);
        sViewsWithIds.put(R.id.textview_vehiculos, 42);
        sViewsWithIds.put(R.id.container_loader, 43);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ViewContentDrawerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the slot count: the root plus the forty-three ids mapped above. A smaller count
        // would leave no room for container_loader at slot 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ViewContentDrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent constructor's alphabetical parameter order, not slot order.
        // For example, containerAlimentacion is second and takes bindings[10], which is
        // container_alimentacion in the table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[27]
            );
        // The root of this layout is a ScrollView. If the layout root ever changes type, this cast
        // throws ClassCastException when the binding is built.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's layout tag, then calls setRootTag so the root carries this binding,
        // which DataBindingUtil.getBinding can read back from the view.
        setRootTag(root);
        // Starts the binding with a pending rebind, so the first scheduled executeBindings runs
        // and clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true until executeBindings runs and clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and true is returned for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps an invalidateAll from another thread from
            // landing between the two steps.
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
