package com.dorderix.mayamovil.utils;

import java.util.Locale;

public class FormatUtils {

    /**
     * Six decimals with a dot whatever the device locale, e.g. 19.4326077 gives "19.432608". Used
     * for the coordinates sent to the server.
     */
    public static String formatFloat(double value) {
        return String.format(Locale.US, "%.6f", value);
    }
}
