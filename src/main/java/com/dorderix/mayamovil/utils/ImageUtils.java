package com.dorderix.mayamovil.utils;

import android.graphics.Bitmap;

import com.dorderix.mayamovil.R;

/**
 * Icons for the states the server reports, and the blur of the search background. Each state
 * method knows a fixed set of values (exact, upper case) and gives an "unknown" icon for any other
 * value, null included.
 */
public class ImageUtils {

    /**
     * Movement status of a device: "MOVING" (an arrow pointing to the nearest of north, east,
     * south and west; direction is in degrees clockwise from north), "STOPPED" or "IDLE" (engine on
     * without moving).
     */
    public static int getIconStatusVehicle(String status, int direction) {
        switch (String.valueOf(status)) {
            case "MOVING":
                int[] arrows = {R.drawable.ic_status_moving_north, R.drawable.ic_status_moving_east,
                        R.drawable.ic_status_moving_south, R.drawable.ic_status_moving_west};
                return arrows[Math.floorMod(direction + 45, 360) / 90];
            case "STOPPED":
                return R.drawable.ic_status_stopped;
            case "IDLE":
                return R.drawable.ic_status_idle;
            default:
                return R.drawable.ic_status_unknown;
        }
    }

    /**
     * Security status of a device: "ARMED", "DISARMED" or "ALARM".
     */
    public static int getIconSecurityStatus(String status) {
        switch (String.valueOf(status)) {
            case "ARMED":
                return R.drawable.ic_security_armed;
            case "DISARMED":
                return R.drawable.ic_security_disarmed;
            case "ALARM":
                return R.drawable.ic_security_alarm;
            default:
                return R.drawable.ic_security_unknown;
        }
    }

    /**
     * Battery charge of a device ("battery_status"): "HIGH", "MEDIUM" or "LOW".
     */
    public static int getBatteryStatus(String status) {
        switch (String.valueOf(status)) {
            case "HIGH":
                return R.drawable.ic_battery_high;
            case "MEDIUM":
                return R.drawable.ic_battery_medium;
            case "LOW":
                return R.drawable.ic_battery_low;
            default:
                return R.drawable.ic_battery_unknown;
        }
    }

    /**
     * Power supply of a device ("power_supply"): "EXTERNAL" (the unit's power) or "BATTERY" (its
     * own battery).
     */
    public static int getFeed(String feed) {
        switch (String.valueOf(feed)) {
            case "EXTERNAL":
                return R.drawable.ic_feed_external;
            case "BATTERY":
                return R.drawable.ic_feed_battery;
            default:
                return R.drawable.ic_feed_unknown;
        }
    }

    /**
     * Alert type ("textAlertType"): "SPEEDING", "GEOFENCE", "PANIC" or "IGNITION".
     */
    public static int getAlertIcon(String type) {
        switch (String.valueOf(type)) {
            case "SPEEDING":
                return R.drawable.ic_alert_speeding;
            case "GEOFENCE":
                return R.drawable.ic_alert_geofence;
            case "PANIC":
                return R.drawable.ic_alert_panic;
            case "IGNITION":
                return R.drawable.ic_alert_ignition;
            default:
                return R.drawable.ic_alert_unknown;
        }
    }

    /**
     * A blurred copy of the bitmap (the original is left as it is): a box blur of the given radius
     * in pixels, run across the rows and then down the columns. Edges average only the pixels
     * that exist.
     */
    public static Bitmap fastblur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, w, h, 1, w, radius);
        boxBlur(pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of length len; pixel i of line l is at l * lineStep + i * step. A running sum per
     * channel (alpha, red, green, blue) moves along each line.
     */
    private static void boxBlur(int[] pixels, int len, int lines, int step, int lineStep, int radius) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pixels[base + i * step];
            }
            long[] sum = new long[4];
            int count = 0;
            for (int i = 0; i < Math.min(radius, len); i++) {
                add(sum, line[i], 1);
                count++;
            }
            for (int i = 0; i < len; i++) {
                if (i + radius < len) {
                    add(sum, line[i + radius], 1);
                    count++;
                }
                if (i - radius - 1 >= 0) {
                    add(sum, line[i - radius - 1], -1);
                    count--;
                }
                pixels[base + i * step] = (int) (sum[0] / count) << 24 | (int) (sum[1] / count) << 16
                        | (int) (sum[2] / count) << 8 | (int) (sum[3] / count);
            }
        }
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
