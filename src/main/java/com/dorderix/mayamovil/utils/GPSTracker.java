package com.dorderix.mayamovil.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.widgets.ViewDialogContent;
import com.dorderix.mayamovil.widgets.ViewDialogTitle;

/**
 * Tells whether the device can locate itself, and offers the location settings when it cannot.
 * The position itself is read from the map.
 */
public class GPSTracker {

    private final Context context;

    public GPSTracker(Context context) {
        this.context = context;
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public boolean canGetLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Dialog in the style of DialogUtil: onSettings runs for the settings button, onCancel for
     * cancel. The context must be an activity.
     */
    public void showSettingsAlert(DialogInterface.OnClickListener onSettings, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setCustomTitle(new ViewDialogTitle(context, R.string.gps_title))
                .setView(new ViewDialogContent(context, R.string.gps_message))
                .setPositiveButton(R.string.gps_settings, onSettings)
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }
}
