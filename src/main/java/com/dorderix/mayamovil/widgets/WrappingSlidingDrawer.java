package com.dorderix.mayamovil.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer que mide lo que su contenido.
 * With wrap_content (any height that is not exact) the drawer is as tall as its handle plus its
 * content, instead of filling the space it is given; a horizontal drawer wraps its width the same
 * way.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    private final boolean vertical;

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "orientation", ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (vertical ? heightMode == MeasureSpec.EXACTLY : widthMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        View handle = getHandle();
        View content = getContent();
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        // The content gets what is left after the handle, at most.
        if (vertical) {
            int height = Math.max(0, heightSize - handle.getMeasuredHeight());
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightMode));
            heightSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
            }
        } else {
            int width = Math.max(0, widthSize - handle.getMeasuredWidth());
            content.measure(MeasureSpec.makeMeasureSpec(width, widthMode), heightMeasureSpec);
            widthSize = handle.getMeasuredWidth() + content.getMeasuredWidth();
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
