package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer que mide lo que su contenido.
 * With wrap_content (any height that is not exact) the drawer is as tall as its handle plus its
 * content, instead of filling the space it is given.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        // The content gets what is left after the handle, at most.
        int height = Math.max(0, heightSize - handle.getMeasuredHeight());
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightMode));
        heightSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
