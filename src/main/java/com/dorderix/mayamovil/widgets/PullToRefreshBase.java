package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

/**
 * Contenedor que envuelve una vista desplazable y la recarga al jalarla hacia abajo.
 * A drag down that starts while the view is at its top and goes past PULL_THRESHOLD_DP, then is
 * released, calls OnRefreshListener.onRefresh. The header (a TextView built here, placed by the
 * subclass) shows the state label and the last-updated label; onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Distance, in dp, that a drag must cover to start a refresh on release. */
    private static final int PULL_THRESHOLD_DP = 80;

    /** Listener called when a pull is released past the threshold. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header labels that callers may change. */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    private final T refreshableView;
    private final TextView header;
    private final int headerPadding;
    private final int touchSlop;
    private final float threshold;

    private OnRefreshListener<T> onRefreshListener;
    private CharSequence lastUpdatedLabel;
    private int stateLabel = R.string.pull_to_refresh_pull_label;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        headerPadding = (int) (10 * density);
        threshold = PULL_THRESHOLD_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new TextView(context);
        header.setGravity(android.view.Gravity.CENTER);
        header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
        showLabel(stateLabel);

        refreshableView = createRefreshableView(context, header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the wrapped view and places the header in it. */
    protected abstract T createRefreshableView(Context context, View header);

    /** True when the wrapped view shows its first row at the top, so a drag down is a pull. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdatedLabel = label;
            showLabel(stateLabel);
        };
    }

    /** Ends the current refresh and returns the header to its resting state. */
    public void onRefreshComplete() {
        refreshing = false;
        resetHeader();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from the wrapped view once it is a drag down from the top.
                if (!refreshing && ev.getY() - startY > touchSlop && isReadyForPull()) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float distance = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the wrapped view did not take the touch.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // The header stretches with half the drag.
                int top = headerPadding + (int) Math.max(0, distance / 2);
                header.setPadding(headerPadding, top, headerPadding, headerPadding);
                showLabel(distance >= threshold ? R.string.pull_to_refresh_release_label
                        : R.string.pull_to_refresh_pull_label);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold) {
                    refreshing = true;
                    header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
                    showLabel(R.string.pull_to_refresh_refreshing_label);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    resetHeader();
                }
                return true;
        }
        return false;
    }

    private void resetHeader() {
        header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
        showLabel(R.string.pull_to_refresh_pull_label);
    }

    /** Shows the state label, followed by the last-updated label once one was set. */
    private void showLabel(int label) {
        stateLabel = label;
        CharSequence text = getResources().getText(label);
        header.setText(lastUpdatedLabel == null ? text : text + "\n" + lastUpdatedLabel);
    }
}
