package com.dorderix.mayamovil.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Typefaces of the app. The app ships no font files, so the system sans-serif family is used:
 * light for ordinary text, bold for titles and labels.
 */
public class FontUtil {

    /**
     * Applies the light sans-serif typeface to the view, or to every TextView (buttons and edit
     * texts included) inside it, keeping each one's bold or italic style.
     */
    public static void overrideFonts(Context context, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            int style = text.getTypeface() == null ? Typeface.NORMAL : text.getTypeface().getStyle();
            text.setTypeface(Typeface.create("sans-serif-light", style));
        }
    }

    /**
     * Sets the bold sans-serif typeface on a title or label.
     */
    public static void setTypefaceToView(Context context, TextView textView) {
        textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }
}
