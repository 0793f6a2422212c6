package com.dorderix.mayamovil.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtils {

    /**
     * The device's ANDROID_ID. Where the platform has none (some emulators), Build.SERIAL is used
     * instead, so the login token can always be computed.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : Build.SERIAL;
    }
}
