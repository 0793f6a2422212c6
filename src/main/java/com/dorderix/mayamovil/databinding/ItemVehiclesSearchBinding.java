/*
 * Gives typed access to the views of the vehicle search list item, by inflating
 * R.layout.item_vehicles_search or by wrapping a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in the base
 * class's protected bind, all keyed by that layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor, and callers then read them from the final fields instead of searching the tree.
 */
package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

public abstract class ItemVehiclesSearchBinding extends ViewDataBinding {
    /**
     * Every view field is final and is set only in the constructor, so one binding instance keeps
     * the same view objects for its whole life.
     */
    @NonNull
    public final ImageView iconBatteryStatus;
    @NonNull
    public final ImageView iconMovementStatus;
    @NonNull
    public final ImageView iconSecurityStatus;
    @NonNull
    public final ImageView iconVehicle;
    @NonNull
    public final TextView labelVehicle;
    @NonNull
    public final LinearLayout searchItemMain;
    @NonNull
    public final TextView vehicleDateText;
    @NonNull
    public final LinearLayout vehicleDetail;
    @NonNull
    public final TextView vehicleLocationText;
    @NonNull
    public final TextView vehicleSpeedText;

    /**
     * Views are matched by position only, in parameter order, which is alphabetical by field name.
     * Several parameters share a type, so a swapped pair would still compile but fill the wrong
     * fields. _localFieldCount tells the base class how many observable fields to track.
     */
    protected ItemVehiclesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconBatteryStatus, ImageView iconMovementStatus, ImageView iconSecurityStatus, ImageView iconVehicle, TextView labelVehicle, LinearLayout searchItemMain, TextView vehicleDateText, LinearLayout vehicleDetail, TextView vehicleLocationText, TextView vehicleSpeedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBatteryStatus = iconBatteryStatus;
        this.iconMovementStatus = iconMovementStatus;
        this.iconSecurityStatus = iconSecurityStatus;
        this.iconVehicle = iconVehicle;
        this.labelVehicle = labelVehicle;
        this.searchItemMain = searchItemMain;
        this.vehicleDateText = vehicleDateText;
        this.vehicleDetail = vehicleDetail;
        this.vehicleLocationText = vehicleLocationText;
        this.vehicleSpeedText = vehicleSpeedText;
    }

    /**
     * With attachToRoot false, root only lends layout params, as in LayoutInflater.inflate; with
     * true, the inflated item is also added to root.
     */
    @NonNull
    public static ItemVehiclesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVehiclesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemVehiclesSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vehicles_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the item has no layout params until something adds it to a
     * container.
     */
    @NonNull
    public static ItemVehiclesSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVehiclesSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemVehiclesSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vehicles_search, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * The view must come from item_vehicles_search, because the layout id passed along decides
     * which binding type is built for it.
     */
    public static ItemVehiclesSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVehiclesSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemVehiclesSearchBinding)bind(bindingComponent, view, R.layout.item_vehicles_search);
    }
}
