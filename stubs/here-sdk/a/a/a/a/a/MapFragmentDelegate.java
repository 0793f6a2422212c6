/*
 * Stand-in for the HERE SDK's internal MapFragmentDelegate, which SupportMapFragment forwards every
 * call to: a plain engine that starts at once, a plain view and the copyright settings.
 */
package a.a.a.a.a;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.OnMapRenderListener;

public class MapFragmentDelegate {
    private View view;
    private View.OnTouchListener touchListener;
    private Map map;
    private MapGesture mapGesture;
    private Rect copyrightBoundaryRect;
    private CopyrightLogoPosition copyrightLogoPosition = CopyrightLogoPosition.BOTTOM_CENTER;
    private int copyrightMargin;

    /**
     * A plain view for the map; it gets the touch listener set so far.
     */
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new FrameLayout(context);
        view.setOnTouchListener(touchListener);
        return view;
    }

    /**
     * The plain map takes no layout attributes and keeps no state between instances.
     */
    public void onInflate(AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
        view = null;
    }

    /**
     * The plain map renders nothing, so it has nothing to tell render listeners.
     */
    public void addOnMapRenderListener(OnMapRenderListener listener) {
    }

    public void removeOnMapRenderListener(OnMapRenderListener listener) {
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
        if (view != null) {
            view.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * Starts the plain engine: on the main looper the map is made and the listener hears that
     * initialisation completed without error.
     */
    public void init(ApplicationContext context, OnEngineInitListener listener) {
        ThreadUtils.post(() -> {
            if (map == null) {
                map = new Map();
                mapGesture = new MapGesture();
            }
            listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
        });
    }

    /**
     * Null until the engine has initialised.
     */
    public Map getMap() {
        return map;
    }

    public MapGesture getMapGesture() {
        return mapGesture;
    }

    public Rect getCopyrightBoundaryRect() {
        return copyrightBoundaryRect;
    }

    public void setCopyrightBoundaryRect(Rect copyrightBoundaryRect) {
        this.copyrightBoundaryRect = copyrightBoundaryRect;
    }

    public CopyrightLogoPosition getCopyrightLogoPosition() {
        return copyrightLogoPosition;
    }

    public void setCopyrightLogoPosition(CopyrightLogoPosition position) {
        copyrightLogoPosition = position;
    }

    /**
     * The plain map draws no copyright logo, so the logo takes no room.
     */
    public int getCopyrightLogoWidth() {
        return 0;
    }

    public int getCopyrightLogoHeight() {
        return 0;
    }

    public int getCopyrightMargin() {
        return copyrightMargin;
    }

    public void setCopyrightMargin(int copyrightMargin) {
        this.copyrightMargin = copyrightMargin;
    }

    /**
     * The plain map has no markers to drag.
     */
    public void setMapMarkerDragListener(MapMarker.OnDragListener listener) {
    }
}
