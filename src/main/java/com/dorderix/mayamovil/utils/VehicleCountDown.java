/*
 * Keeps one vehicle current on the map in the same way. Each finished countdown runs refresh on a
 * worker thread, and the first vehicle returned reaches the queue's handler through update, which
 * stores it via setUnit and redraws its marker.
 */
package com.dorderix.mayamovil.utils;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.interfaces.OnItemUpdateListener;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestVehicleDetail;

/**
 * CounterThread of a vehicle: refreshes it with RequestVehicleDetail by its unit id.
 */
public class VehicleCountDown extends CounterThread {

    /**
     * Replaced by each fresh bean through setUnit, so the next request asks for that bean's unit
     * id.
     */
    private VehicleBean vehicle;
    private final WatchQueue.MarkerProviderVehicle provider;

    public VehicleCountDown(WatchQueue queue, VehicleBean vehicle, Context context, FragmentMapMonitoreoBinding binding, WatchQueue.MarkerProviderVehicle provider, OnItemUpdateListener listener) {
        super(queue, context, binding, listener);
        this.vehicle = vehicle;
        this.provider = provider;
        // Must come after the field assignments, because makeMarker passes vehicle to provider.
        drawMarker();
    }

    @Override
    protected Marker makeMarker() {
        return provider.makeMarker(vehicle);
    }

    @Override
    protected void setUnit(Object unit) {
        vehicle = (VehicleBean) unit;
    }

    /**
     * The first vehicle of the reply is the fresh one; an empty reply or an error changes nothing.
     */
    @Override
    protected void refresh() {
        RequestVehicleDetail request = new RequestVehicleDetail(context);
        request.setParams(String.valueOf(vehicle.getIdUnit()));
        request.execute(response -> {
            if (!response.getVehicles().isEmpty()) {
                VehicleBean fresh = response.getVehicles().get(0);
                // The alias lets update refresh the drawer only when its subtitle names this
                // vehicle.
                update(fresh, fresh.getAlias());
            }
        });
    }
}
