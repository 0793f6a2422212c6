package com.dorderix.mayamovil.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.interfaces.OnItemUpdateListener;

/**
 * Countdown of one unit in a WatchQueue. It draws the unit's marker as soon as it is created.
 * Each time it runs out it starts again, and unless the queue is stopped it asks the server for
 * the unit on a worker thread; the fresh unit is then handled on the queue's handler: its marker
 * is redrawn, the drawer is refreshed when it shows this unit, and the listener gets the new bean.
 * It starts again before asking, so a cancel from WatchQueue (dequeue) is never undone by an answer
 * still on its way; such an answer is still drawn once.
 */
public abstract class CounterThread extends CountDownTimer {

    /**
     * Time between two refreshes of the unit.
     */
    public static final long REFRESH_MILLIS = 10000;

    protected final WatchQueue queue;
    protected final Context context;
    private final FragmentMapMonitoreoBinding binding;
    /**
     * May be null: the unit restored at start has no list to update.
     */
    private final OnItemUpdateListener listener;
    private Marker marker;

    protected CounterThread(WatchQueue queue, Context context, FragmentMapMonitoreoBinding binding, OnItemUpdateListener listener) {
        super(REFRESH_MILLIS, REFRESH_MILLIS);
        this.queue = queue;
        this.context = context;
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Draws the marker of the current unit through its MarkerProvider.
     */
    protected abstract Marker makeMarker();

    /**
     * Asks the server for the unit and hands a fresh bean to update. Runs on a worker thread.
     */
    protected abstract void refresh();

    /**
     * Keeps the fresh bean as the current unit.
     */
    protected abstract void setUnit(Object unit);

    protected void drawMarker() {
        marker = makeMarker();
    }

    /**
     * Takes the unit's marker off the map; the next refresh draws it again.
     */
    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        start();
        if (!queue.getStop()) {
            new Thread(this::refresh).start();
        }
    }

    /**
     * Posts the fresh unit to the queue's handler. A queue stopped meanwhile leaves the map as it
     * is.
     */
    protected void update(final Object unit, final String alias) {
        queue.getmHandler().post(() -> {
            if (queue.getStop()) {
                return;
            }
            setUnit(unit);
            removeMarker();
            drawMarker();
            if (binding.drawer.getVisibility() == View.VISIBLE
                    && binding.handle.getTextview_subtitle().getText().toString().equals(alias)) {
                binding.handle.setObject(unit);
                binding.content.setObject(unit);
            }
            if (listener != null) {
                listener.updateItem(unit);
            }
        });
    }
}
