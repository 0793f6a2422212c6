/*
 * Stand-in for the Google Play services GooglePlayServicesUtil: the availability check and error
 * dialog that ActivityHome.checkPlayServices calls. The stand-in device has Play services.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    /**
     * The stand-in device has Google Play services installed, enabled and up to date.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Never reached on the stand-in device, which has Play services: the error dialog is offered.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        return true;
    }

    /**
     * Never reached on the stand-in device, which has Play services: a plain dialog.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
