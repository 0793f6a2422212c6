/*
 * Keeps one trailer current on the map. When each countdown ends, refresh runs on a worker thread,
 * and the first trailer returned goes through update to the queue's handler. There setUnit stores
 * it before the marker is redrawn from it.
 */
package com.dorderix.mayamovil.utils;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.interfaces.OnItemUpdateListener;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.request.RequestTrailerDetail;

/**
 * CounterThread of a trailer: refreshes it with RequestTrailerDetail by its trailer id.
 */
public class TrailerCountDown extends CounterThread {

    /**
     * Written by setUnit on the handler thread and read by refresh on a worker thread, so each
     * request uses the id of the last bean applied.
     */
    private TrailerBean trailer;
    private final WatchQueue.MarkerProviderTrailer provider;

    public TrailerCountDown(WatchQueue queue, TrailerBean trailer, Context context, FragmentMapMonitoreoBinding binding, WatchQueue.MarkerProviderTrailer provider, OnItemUpdateListener listener) {
        super(queue, context, binding, listener);
        this.trailer = trailer;
        this.provider = provider;
        // Drawn here and not in the super constructor, because makeMarker needs trailer and
        // provider to be set already.
        drawMarker();
    }

    @Override
    protected Marker makeMarker() {
        return provider.makeMarker(trailer);
    }

    @Override
    protected void setUnit(Object unit) {
        trailer = (TrailerBean) unit;
    }

    /**
     * The first trailer of the reply is the fresh one; a reply without trailers or an error changes
     * nothing.
     */
    @Override
    protected void refresh() {
        RequestTrailerDetail request = new RequestTrailerDetail(context);
        request.setParams(String.valueOf(trailer.getIdTrailer()));
        request.execute(response -> {
            if (response.getTrailers() != null && !response.getTrailers().isEmpty()) {
                TrailerBean fresh = response.getTrailers().get(0);
                update(fresh, fresh.getAlias());
            }
        });
    }
}
