/*
 * Typed access to item_unit_group rows. Each inflate overload inflates that layout through
 * ViewDataBinding.inflateInternal and casts the result, while bind wraps a row that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated ones.
 */
package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

/**
 * Typed holder for layout item_unit_group, a row of the selected unit groups: it exposes the
 * group's label.
 */
public abstract class ItemUnitGroupBinding extends ViewDataBinding {
    /**
     * Label of the unit group; it is final and set once in the constructor, so it always points at
     * this row's view.
     */
    @NonNull
    public final TextView textViewItemUnitGroup;

    /**
     * _localFieldCount sizes the base class's table of observed fields; ItemUnitGroupBindingImpl
     * passes 0.
     */
    protected ItemUnitGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewItemUnitGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewItemUnitGroup = textViewItemUnitGroup;
    }

    /**
     * root supplies the row's layout params, and with attachToRoot true the row is also added to
     * root, as LayoutInflater does.
     */
    @NonNull
    public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemUnitGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unit_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUnitGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and false, the row comes back unattached and without parent layout
        // params.
        return (ItemUnitGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_unit_group, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated item_unit_group layout, because the layout id
     * passed below decides which binding is built.
     */
    public static ItemUnitGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUnitGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemUnitGroupBinding)bind(bindingComponent, view, R.layout.item_unit_group);
    }
}
