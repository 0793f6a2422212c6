package com.dorderix.mayamovil.utils;

import android.content.Context;

import com.dorderix.mayamovil.serializer.Serializer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the app. The int format the callers pass selects the pattern:
 * <ul>
 * <li>0: "dd/MM/yyyy HH:mm:ss", e.g. "15/05/2024 13:45:07" (history pin header, alert detail).</li>
 * <li>1: "dd/MM/yyyy HH:mm", e.g. "15/05/2024 13:45" (lists, last position).</li>
 * <li>4: "yyyy-MM-dd HH:mm:ss Z", e.g. "2024-05-15 13:45:07 -0600": the startDate sent to the
 * position history service, in the device's zone with its offset.</li>
 * <li>any other, 2 by convention: "dd/MM/yyyy", e.g. "15/05/2024" (the menu's "por fecha:" row).</li>
 * </ul>
 * dateToStringGMT() gives the current time in the pattern of 4 but in GMT, e.g.
 * "2024-05-15 19:45:07 +0000": the endDate sent to the alerts service. The server reads both
 * request dates with the pattern "yyyy-MM-dd HH:mm:ss Z". The dates the server sends
 * (lastGpsDate, sendDate, receiveDate, seendate) are epoch milliseconds, and so is dateGenAlert,
 * sent as numeric text. Digits are always ASCII, whatever the device locale.
 */
public class DateUtils {

    private static final String REQUEST_PATTERN = "yyyy-MM-dd HH:mm:ss Z";

    public static String dateToString(Date date, int format) {
        String pattern;
        switch (format) {
            case 0:
                pattern = "dd/MM/yyyy HH:mm:ss";
                break;
            case 1:
                pattern = "dd/MM/yyyy HH:mm";
                break;
            case 4:
                pattern = REQUEST_PATTERN;
                break;
            default:
                pattern = "dd/MM/yyyy";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * A Long argument is unboxed, so a null one throws NullPointerException.
     */
    public static Date longToDate(long millis) {
        return new Date(millis);
    }

    public static String longToDateString(long millis, int format) {
        return dateToString(longToDate(millis), format);
    }

    /**
     * The current time in GMT, as the alerts service reads its endDate.
     */
    public static String dateToStringGMT() {
        SimpleDateFormat formatter = new SimpleDateFormat(REQUEST_PATTERN, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(new Date());
    }

    /**
     * dateGenAlert is numeric text (epoch milliseconds); it is shown in format 0. Non-numeric text
     * throws NumberFormatException, as in the alert list.
     */
    public static String parseAlertGenDate(String dateGenAlert) {
        return longToDateString(Long.parseLong(dateGenAlert), 0);
    }

    /**
     * The history date saved under "date", or today when none is saved, in format 2.
     */
    public static String getDateCurrent(Context context) {
        Date saved = (Date) Serializer.loadSerializedObject(context, "date");
        return dateToString(saved != null ? saved : new Date(), 2);
    }
}
