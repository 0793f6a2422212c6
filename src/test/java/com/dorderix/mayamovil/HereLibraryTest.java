/*
 * Drives the HERE map fragment and route manager on Robolectric's main looper, where listener
 * calls are delivered only once the looper is idled. The test checks that the map appears only
 * after engine init is delivered. It then checks that a route request is answered later while a
 * concurrent request is refused at once. Last, it checks that a rejected plan is reported both by
 * the return value and afterwards through the listener with an empty result list.
 */
package com.dorderix.mayamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.mapping.SupportMapFragment;
import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's "HERE library example": SupportMapFragment hosted in a FragmentActivity, and
 * RouteManager answering a two-waypoint plan, refusing a second plan while it runs, and refusing
 * a one-waypoint plan once the route is heard.
 */
@RunWith(RobolectricTestRunner.class)
public class HereLibraryTest {

    @Test
    public void readmeExample() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects callback values in arrival order: the engine init error, then each route error
        // followed by its result list.
        final List<Object> heard = new ArrayList<>();

        SupportMapFragment mapFragment = new SupportMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mapFragment).commitNow();
        // The listener only records the init error; nothing is delivered before the looper runs,
        // so the map is still null.
        mapFragment.init(error -> heard.add(error));
        assertNull(mapFragment.getMap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnEngineInitListener.Error.NONE, heard.get(0));
        assertNotNull(mapFragment.getMap());

        RouteManager.Listener listener = new RouteManager.Listener() {
            public void onProgress(int percent) { }

            public void onCalculateRouteFinished(RouteManager.Error error, List<RouteResult> results) {
                heard.add(error);
                heard.add(results);
            }
        };
        RouteManager manager = new RouteManager();
        RoutePlan plan = new RoutePlan()
                .addWaypoint(new GeoCoordinate(19.4326, -99.1332))
                .addWaypoint(new GeoCoordinate(20.6597, -103.3496));
        // Drops the engine init entry so that the route's error and results land at indices 0 and
        // 1.
        heard.clear();
        assertEquals(RouteManager.Error.NONE, manager.calculateRoute(plan, listener));
        // A second request while the first is running is refused at once; the size of 2 checked
        // below shows it adds no listener callback of its own.
        assertEquals(RouteManager.Error.INVALID_OPERATION, manager.calculateRoute(plan, listener));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
        assertEquals(RouteManager.Error.NONE, heard.get(0));
        // Mexico City to Guadalajara: about 460 km as the crow flies.
        int length = ((List<RouteResult>) heard.get(1)).get(0).getLength();
        // 450000 to 470000 brackets the 460 km above when the length is in metres; the length
        // itself is the failure message.
        assertTrue(String.valueOf(length), length > 450000 && length < 470000);

        heard.clear();
        RoutePlan onePoint = new RoutePlan().addWaypoint(new GeoCoordinate(19.4326, -99.1332));
        assertEquals(RouteManager.Error.INVALID_PARAMETERS, manager.calculateRoute(onePoint, listener));
        // A one-waypoint plan is refused by the return value, and the listener hears it only after
        // the looper is idled, with an empty route list.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RouteManager.Error.INVALID_PARAMETERS, heard.get(0));
        assertTrue(((List<RouteResult>) heard.get(1)).isEmpty());
    }
}
