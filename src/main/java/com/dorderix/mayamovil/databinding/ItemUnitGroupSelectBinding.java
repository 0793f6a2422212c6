package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

/**
 * Typed holder for layout item_unit_group_select, a row of the unit group spinner: the checkbox
 * that selects the group and its label.
 */
public abstract class ItemUnitGroupSelectBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBoxUnitGroup;
    @NonNull
    public final TextView textViewItemUnitGroup;

    /**
     * The order is checkBoxUnitGroup, then textViewItemUnitGroup. A subclass passing views from a
     * bindings array must keep it.
     */
    protected ItemUnitGroupSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxUnitGroup, TextView textViewItemUnitGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxUnitGroup = checkBoxUnitGroup;
        this.textViewItemUnitGroup = textViewItemUnitGroup;
    }

    @NonNull
    public static ItemUnitGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnitGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemUnitGroupSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unit_group_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUnitGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnitGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemUnitGroupSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unit_group_select, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated item_unit_group_select layout, because the layout id
     * passed below decides which binding is built.
     */
    public static ItemUnitGroupSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUnitGroupSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemUnitGroupSelectBinding)bind(bindingComponent, view, R.layout.item_unit_group_select);
    }
}
