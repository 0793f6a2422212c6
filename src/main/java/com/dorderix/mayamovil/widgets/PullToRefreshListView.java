package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView que se recarga al jalarla hacia abajo.
 * The pull header is the list's first row (a header view that cannot be clicked), so the list's
 * positions are one higher than the adapter's.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, View header) {
        ListView listView = new ListView(context);
        listView.addHeaderView(header, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        // Before the first layout there are no children, and the list is at its top.
        return listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0
                || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }
}
