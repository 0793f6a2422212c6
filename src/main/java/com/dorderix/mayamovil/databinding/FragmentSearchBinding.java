package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.widgets.StickyScrollView;
import com.dorderix.mayamovil.widgets.ViewTitle;

/**
 * Typed holder for the views of layout fragment_search: the sticky scroll view with the unit group
 * filters and three sections (vehicles, geofences, trailers), each a title and a list inside a
 * content header container.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonUnitGroups;
    @NonNull
    public final LinearLayout containerFilters;
    @NonNull
    public final LinearLayout contentHeaderOne;
    @NonNull
    public final LinearLayout contentHeaderThree;
    @NonNull
    public final LinearLayout contentHeaderTwo;
    @NonNull
    public final GridView gridViewSelectedUnitGroups;
    @NonNull
    public final ListView listaGeocercas;
    @NonNull
    public final ListView listaRemolques;
    @NonNull
    public final ListView listaVehiculos;
    @NonNull
    public final Spinner spinnerGroupSelector;
    @NonNull
    public final StickyScrollView stickyScrollView;
    @NonNull
    public final ViewTitle texviewHeaderOne;
    @NonNull
    public final ViewTitle texviewHeaderThree;
    @NonNull
    public final ViewTitle texviewHeaderTwo;

    /**
     * Views arrive in alphabetical field-name order (so contentHeaderThree comes before
     * contentHeaderTwo), not layout order. The subclass must pass them from its bindings array in
     * the same order; neighbours of one type would be mixed up silently.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonUnitGroups, LinearLayout containerFilters, LinearLayout contentHeaderOne, LinearLayout contentHeaderThree, LinearLayout contentHeaderTwo, GridView gridViewSelectedUnitGroups, ListView listaGeocercas, ListView listaRemolques, ListView listaVehiculos, Spinner spinnerGroupSelector, StickyScrollView stickyScrollView, ViewTitle texviewHeaderOne, ViewTitle texviewHeaderThree, ViewTitle texviewHeaderTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonUnitGroups = buttonUnitGroups;
        this.containerFilters = containerFilters;
        this.contentHeaderOne = contentHeaderOne;
        this.contentHeaderThree = contentHeaderThree;
        this.contentHeaderTwo = contentHeaderTwo;
        this.gridViewSelectedUnitGroups = gridViewSelectedUnitGroups;
        this.listaGeocercas = listaGeocercas;
        this.listaRemolques = listaRemolques;
        this.listaVehiculos = listaVehiculos;
        this.spinnerGroupSelector = spinnerGroupSelector;
        this.stickyScrollView = stickyScrollView;
        this.texviewHeaderOne = texviewHeaderOne;
        this.texviewHeaderThree = texviewHeaderThree;
        this.texviewHeaderTwo = texviewHeaderTwo;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated fragment_search layout, because the layout id
     * passed below decides which binding is built.
     */
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}
