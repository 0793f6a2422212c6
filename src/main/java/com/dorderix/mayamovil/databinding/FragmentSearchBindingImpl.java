/*
 * Concrete binding for fragment_search. The public constructor has mapBindings fill fifteen slots
 * from the inflated tree, using sViewsWithIds to place each id. The private constructor casts the
 * slots into the fourteen typed fields of FragmentSearchBinding. There are no variables or
 * observed fields, so the only binding state is the dirty flag guarded by this object's lock.
 */
package com.dorderix.mayamovil.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorderix.mayamovil.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The three sections take consecutive slots: content_header_one, its title and
        // lista_vehiculos take 6 to 8, the second section takes 9 to 11, and the third takes 12 to
        // 14.
        sViewsWithIds.put(R.id.container_filters, 1);
        sViewsWithIds.put(R.id.button_unit_groups, 2);
        sViewsWithIds.put(R.id.spinner_group_selector, 3);
        sViewsWithIds.put(R.id.grid_view_selected_unit_groups, 4);
        sViewsWithIds.put(R.id.sticky_scroll_view, 5);
        sViewsWithIds.put(R.id.content_header_one, 6);
        sViewsWithIds.put(R.id.texview_header_one, 7);
        sViewsWithIds.put(R.id.lista_vehiculos, 8);
        sViewsWithIds.put(R.id.content_header_two, 9);
        sViewsWithIds.put(R.id.texview_header_two, 10);
        sViewsWithIds.put(R.id.lista_geocercas, 11);
        sViewsWithIds.put(R.id.content_header_three, 12);
        sViewsWithIds.put(R.id.texview_header_three, 13);
        sViewsWithIds.put(R.id.lista_remolques, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the parent's alphabetical order, not slot order: contentHeaderThree is
        // the fourth view argument and reads slot 12, and contentHeaderTwo follows with slot 9.
        // Swapping two LinearLayout slots would still compile and cast without error.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.GridView) bindings[4]
            , (android.widget.ListView) bindings[11]
            , (android.widget.ListView) bindings[14]
            , (android.widget.ListView) bindings[8]
            , (android.widget.Spinner) bindings[3]
            , (com.dorderix.mayamovil.widgets.StickyScrollView) bindings[5]
            , (com.dorderix.mayamovil.widgets.ViewTitle) bindings[7]
            , (com.dorderix.mayamovil.widgets.ViewTitle) bindings[13]
            , (com.dorderix.mayamovil.widgets.ViewTitle) bindings[10]
            );
        // The root RelativeLayout has no id; it only lives in slot 0 and takes the blurred
        // background.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view, and setRootTag then records this binding on root so it
        // can be found from the view; invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has nothing else to track.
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
        // Accepts any id and reports it as set without storing the value, since the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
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
