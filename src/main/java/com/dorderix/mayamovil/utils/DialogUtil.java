package com.dorderix.mayamovil.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorderix.mayamovil.widgets.ViewDialogContent;
import com.dorderix.mayamovil.widgets.ViewDialogTitle;

/**
 * Dialogs of the app, built like the exit dialog of ActivityHome: a ViewDialogTitle as custom
 * title and a ViewDialogContent as body. The context must be an activity, and the calls must run
 * on its UI thread.
 */
public class DialogUtil {

    /**
     * Shows the message with a single OK button that closes the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setCustomTitle(new ViewDialogTitle(context, title))
                .setView(new ViewDialogContent(context, message))
                .setPositiveButton(android.R.string.ok, dismiss())
                .show();
    }

    /**
     * Same as above with string resource ids for title and message.
     */
    public static void showAlertDialog(Context context, int title, int message) {
        showAlertDialog(context, context.getString(title), context.getString(message));
    }

    /**
     * Yes runs onYes; No only closes the dialog.
     */
    public static void showAlertYesNo(Context context, String title, String message, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(context)
                .setCustomTitle(new ViewDialogTitle(context, title))
                .setView(new ViewDialogContent(context, message))
                .setPositiveButton(android.R.string.yes, onYes)
                .setNegativeButton(android.R.string.no, dismiss())
                .show();
    }

    private static DialogInterface.OnClickListener dismiss() {
        return (dialog, which) -> dialog.dismiss();
    }
}
