package com.here.android.mpa.mapping;

import a.a.a.a.a.MapFragmentDelegate;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.OnEngineInitListener;

public class SupportMapFragment extends Fragment {
    /**
     * Created once in the constructor and never replaced; because the instance is retained, the
     * same delegate serves each new view.
     */
    private final MapFragmentDelegate delegate;

    public SupportMapFragment() {
        this.delegate = new MapFragmentDelegate();
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context outlives any single activity, which fits a delegate kept across
        // activity recreation.
        return this.delegate.onCreateView(getActivity().getApplicationContext(), inflater, container, savedInstanceState);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Forwards the XML attributes after the base class has read its own.
        this.delegate.onInflate(attrs, savedInstanceState);
    }

    public void addOnMapRenderListener(OnMapRenderListener listener) {
        this.delegate.addOnMapRenderListener(listener);
    }

    public void removeOnMapRenderListener(OnMapRenderListener listener) {
        this.delegate.removeOnMapRenderListener(listener);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.delegate.setOnTouchListener(onTouchListener);
    }

    public void init(OnEngineInitListener listener) {
        // Relies on getActivity, so this overload only works once the fragment is attached to an
        // activity.
        this.delegate.init(new ApplicationContext(getActivity()), listener);
    }

    @Deprecated
    public void init(Context context, OnEngineInitListener listener) {
        // Wraps the plain Context and hands it to the ApplicationContext overload.
        init(new ApplicationContext(context), listener);
    }

    public void init(ApplicationContext context, OnEngineInitListener listener) {
        this.delegate.init(context, listener);
    }

    public Map getMap() {
        return this.delegate.getMap();
    }

    public MapGesture getMapGesture() {
        return this.delegate.getMapGesture();
    }

    public void onSaveInstanceState(Bundle outState) {
        // The delegate saves its state before the base class does; onDestroyView and onPause also
        // call the delegate first, while onResume calls it after super, so the map stops before
        // the framework's teardown and starts after its setup.
        this.delegate.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void onDestroyView() {
        this.delegate.onDestroyView();
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }

    public void onPause() {
        this.delegate.onPause();
        super.onPause();
    }

    public Rect getCopyrightBoundaryRect() {
        return this.delegate.getCopyrightBoundaryRect();
    }

    public CopyrightLogoPosition getCopyrightLogoPosition() {
        return this.delegate.getCopyrightLogoPosition();
    }

    public int getCopyrightLogoWidth() {
        return this.delegate.getCopyrightLogoWidth();
    }

    public int getCopyrightLogoHeight() {
        return this.delegate.getCopyrightLogoHeight();
    }

    public void setCopyrightBoundaryRect(Rect copyrightBoundaryRect) {
        this.delegate.setCopyrightBoundaryRect(copyrightBoundaryRect);
    }

    public void setCopyrightLogoPosition(CopyrightLogoPosition position) {
        this.delegate.setCopyrightLogoPosition(position);
    }

    public int getCopyrightMargin() {
        return this.delegate.getCopyrightMargin();
    }

    public void setCopyrightMargin(int copyrightMargin) {
        this.delegate.setCopyrightMargin(copyrightMargin);
    }

    public void setMapMarkerDragListener(MapMarker.OnDragListener listener) {
        this.delegate.setMapMarkerDragListener(listener);
    }
}
