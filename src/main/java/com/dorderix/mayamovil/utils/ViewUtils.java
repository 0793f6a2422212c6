package com.dorderix.mayamovil.utils;

import android.app.ActionBar;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

    /**
     * Shows every item of the menu when visible is true, hides them all otherwise.
     */
    public static void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }

    /**
     * Layout of a custom action bar title: as wide as its text, as tall as the bar, centred.
     */
    public static ActionBar.LayoutParams getActionBarTitleParams() {
        return new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    /**
     * Gives a list that sits inside a scroll view the height of all its rows (measured at the given
     * width, or unbounded while the width is still 0) plus dividers, so the list itself never
     * scrolls. Its header section is shown only when the list has rows. The change is posted
     * through the handler, so it runs on the handler's thread after the adapter has changed.
     */
    public static void setListViewHeightBasedOnChildren(final ListView listView, final int width, Handler handler, final View header) {
        handler.post(() -> {
            ListAdapter adapter = listView.getAdapter();
            int count = adapter.getCount();
            int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = 0;
            for (int i = 0; i < count; i++) {
                View row = adapter.getView(i, null, listView);
                row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += row.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height + listView.getDividerHeight() * Math.max(count - 1, 0);
            listView.setLayoutParams(params);
            header.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }
}
