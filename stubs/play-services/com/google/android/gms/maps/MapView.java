/*
 * Stand-in for the Google Play services maps MapView: a plain view in the layouts that holds one
 * GoogleMap stand-in, answers getMapAsync, and turns a tap (touch up or performClick) into a map
 * or marker click. It draws a plain land colour and no tiles.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFE8E4DC;

    private final GoogleMap map = new GoogleMap(this);
    /** Pixel of the last touch up, or -1 when the next click has no touch point. */
    private float tapX = -1;
    private float tapY = -1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(LAND_COLOR);
    }

    /**
     * The lifecycle calls the fragments forward: the plain map loads, renders and caches nothing,
     * so they have nothing to do.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /**
     * Hands the map to the callback on the next turn of the main looper.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.handler.post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tapX = event.getX();
            tapY = event.getY();
            performClick();
        }
        return true;
    }

    /**
     * Taps the map at the last touch point, or at the view's centre when clicked without a touch.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        map.onTap(tapX < 0 ? getWidth() / 2f : tapX, tapY < 0 ? getHeight() / 2f : tapY);
        tapX = -1;
        tapY = -1;
        return true;
    }
}
