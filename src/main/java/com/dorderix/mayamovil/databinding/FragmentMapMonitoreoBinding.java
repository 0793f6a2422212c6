package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.widgets.ViewContent;
import com.dorderix.mayamovil.widgets.ViewHandler;
import com.dorderix.mayamovil.widgets.WrappingSlidingDrawer;

import com.google.android.gms.maps.MapView;

/**
 * Typed holder for the views of layout fragment_map_monitoreo: the map and the sliding drawer
 * over it, with the drawer's handle and content. The drawer finds its handle and content by the
 * ids handle and content, so those two must be its children.
 */
public abstract class FragmentMapMonitoreoBinding extends ViewDataBinding {
    @NonNull
    public final ViewContent content;
    @NonNull
    public final WrappingSlidingDrawer drawer;
    @NonNull
    public final ViewHandler handle;
    @NonNull
    public final MapView mapviewMonitoreo;

    /**
     * Views arrive in alphabetical field-name order, not layout order. The subclass must pass them
     * from its bindings array in the same order.
     */
    protected FragmentMapMonitoreoBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewContent content, WrappingSlidingDrawer drawer, ViewHandler handle, MapView mapviewMonitoreo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.drawer = drawer;
        this.handle = handle;
        this.mapviewMonitoreo = mapviewMonitoreo;
    }

    @NonNull
    public static FragmentMapMonitoreoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapMonitoreoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentMapMonitoreoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_monitoreo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMapMonitoreoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapMonitoreoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentMapMonitoreoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map_monitoreo, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * view must be the root of an inflated fragment_map_monitoreo layout, because the layout id
     * passed below decides which binding is built.
     */
    public static FragmentMapMonitoreoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMapMonitoreoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMapMonitoreoBinding)bind(bindingComponent, view, R.layout.fragment_map_monitoreo);
    }
}
