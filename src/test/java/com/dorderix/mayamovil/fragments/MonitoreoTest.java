/*
 * Robolectric tests of the Monitoreo screen of ActivityHome and of WatchQueue, all run against the
 * Backend class. Most tests call launch() first, because home, monitoreo and map are set only
 * there. They drive the screen through the search box, the result lists, map taps and menu items,
 * then read markers and polygons from the GoogleMap's private fields. Refreshes of watched units
 * are triggered by moving the main looper's clock forward by CounterThread.REFRESH_MILLIS. fetch()
 * runs the same alias request the screen uses, to get beans outside the screen. The watch-queue
 * test inflates the map layout into a plain Activity and uses no home screen.
 */
package com.dorderix.mayamovil.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.Backend;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.adapters.MenuAdapter;
import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBinding;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestGeoreferenceOrVehicleByAlias;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.utils.CounterThread;
import com.dorderix.mayamovil.utils.WatchQueue;
import com.dorderix.mayamovil.widgets.ViewContent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Monitoreo, the first screen of home, against the backend replacement: search list and group
 * filter, picking units, the detail drawer and ping, the geofences of the visible window, localize;
 * then the watch queue's limit and dequeue. Markers and polygons are read from the maps stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoreoTest {

    /**
     * Read when each test instance is created, which Robolectric does after setting up its
     * environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityHome home;
    private FragmentMonitoreo monitoreo;
    private GoogleMap map;

    @Before
    public void logIn() {
        // Only logs in; each test launches its own screen, or none for the watch-queue test.
        Backend.loginPastWalkthrough(app);
    }

    @Test
    public void searchListsMatchesOverTheMapOrSaysNoneAndUnitListReopensIt() {
        launch();
        search("a");
        // Lists keep the server's order, and "a" matches across all three kinds: vehicles,
        // geofences and trailers.
        assertEquals(asList("Tracto 101", "Tracto 102", "Camioneta 103", "Reparto 104"), rows(R.id.lista_vehiculos));
        assertEquals(asList("Patio Monterrey", "CEDIS Guadalajara", "Almacen Vallejo"), rows(R.id.lista_geocercas));
        assertEquals(asList("Caja 201", "Caja 202"), rows(R.id.lista_remolques));
        assertTrue(monitoreo.fragmentSearch.getView().getBackground() instanceof BitmapDrawable);

        // Back closes the result list before the next search, so the "zzz" search starts from a
        // closed list.
        home.onBackPressed();
        Backend.typeSearch(home, "zzz");
        // No match for "zzz": the screen shows a dialog with modal_search_message and leaves the
        // list closed.
        awaitDialog(app.getString(R.string.modal_search_message));
        assertFalse(monitoreo.fragmentSearch.isAdded());

        // The unit list reopens with the four vehicles of the last non-empty search, not the empty
        // "zzz" result.
        shadowOf(home).clickMenuItem(R.id.action_unit_list);
        Backend.await(() -> monitoreo.fragmentSearch.isAdded());
        assertEquals(asList("Tracto 101", "Tracto 102", "Camioneta 103", "Reparto 104"), rows(R.id.lista_vehiculos));
    }

    /** The checked groups filter vehicles and trailers; none or the placeholder checked shows all. */
    @Test
    public void unitGroupsFromTheServerFilterTheLists() {
        launch();
        search("a");
        home.findViewById(R.id.button_unit_groups).performClick();
        AdapterView<?> spinner = home.findViewById(R.id.spinner_group_selector);
        // Four rows: the select-all placeholder at 0, then the three groups from the server.
        Backend.await(() -> spinner.getAdapter().getCount() == 4);
        assertEquals(asList(app.getString(R.string.select_all_units), "Norte", "Centro", "Sureste"), rows(spinner));

        // Each check() toggles one box. Worked trace: 1 alone gives Norte (two vehicles, Caja
        // 201); adding 2 gives all four vehicles. Unchecking 1 and 2 leaves none checked, which
        // shows all units. Then 3 alone (Sureste) empties both lists, and adding the placeholder 0
        // shows all units again. Geofences are never filtered.
        check(spinner, 1);
        assertEquals(asList("Tracto 101", "Tracto 102"), rows(R.id.lista_vehiculos));
        assertEquals(asList("Caja 201"), rows(R.id.lista_remolques));
        assertEquals(3, rows(R.id.lista_geocercas).size());
        check(spinner, 2);
        assertEquals(4, rows(R.id.lista_vehiculos).size());
        check(spinner, 1);
        check(spinner, 2);
        assertEquals(4, rows(R.id.lista_vehiculos).size());
        assertEquals(2, rows(R.id.lista_remolques).size());
        check(spinner, 3);
        assertEquals(0, rows(R.id.lista_vehiculos).size() + rows(R.id.lista_remolques).size());
        check(spinner, 0);
        assertEquals(4, rows(R.id.lista_vehiculos).size());
    }

    @Test
    public void pickedVehicleIsShownFocusedAndKeptFresh() {
        launch();
        search("Tracto");
        pick(R.id.lista_vehiculos);
        // Picking a unit does not push a back-stack entry.
        assertEquals(0, home.getFragmentManager().getBackStackEntryCount());
        Marker marker = marker("Tracto 101");
        assertEquals("25.671,-100.31", at(marker.getPosition()));
        assertEquals("25.671,-100.31", at(map.getCameraPosition().target));
        // A picked vehicle centres the camera on it at zoom 16 and enables the main menu.
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals("Vehículo: Tracto 101", text(R.id.textview_vehicleselected));
        assertTrue(((MenuAdapter) ((ListView) home.findViewById(R.id.lista_menu_main)).getAdapter()).isMenuEnabled());

        idleFor(CounterThread.REFRESH_MILLIS);
        // Compares references: after one refresh period the marker for the same title must be a
        // new Marker object.
        Backend.await(() -> marker("Tracto 101") != marker);

        // Watched units refresh their own rows only: a result without them stays as it is.
        search("Caja");
        pick(R.id.lista_remolques);
        idleFor(CounterThread.REFRESH_MILLIS);
        Backend.await(() -> marker("Tracto 101") != null);
        search("Torton");
        pick(R.id.lista_vehiculos);
        idleFor(CounterThread.REFRESH_MILLIS);
        Backend.await(() -> marker("Tracto 101") != null && marker("Caja 201") != null);
        shadowOf(home).clickMenuItem(R.id.action_unit_list);
        Backend.await(() -> monitoreo.fragmentSearch.isAdded());
        // The reopened unit list shows the most recent search, "Torton".
        assertEquals(asList("Torton 105"), rows(R.id.lista_vehiculos));
    }

    /** A marker tap opens the unit; a ping is answered by a toast, or a dialog with the translated error. */
    @Test
    public void markerTapOpensDetailsAndPingsItsDevice() {
        // The saved copy of Tracto 101 carries device id 9999. Its ping must then come back as an
        // error dialog, while Caja 201's ping gets the ping_ok toast.
        VehicleBean moved = fetch("Tracto 101").getVehicles().get(0);
        moved.getDevices().get(0).setIdDevice("9999");
        Serializer.saveObject(app, moved);
        launch();
        // Tap at Tracto 101's coordinates, the same ones as in the picked-vehicle test.
        tap(25.671, -100.31);
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());
        assertEquals("Tracto 101", text(R.id.textview_subtitle));
        assertEquals("GPS-860101", text(R.id.textview_serial_number));
        home.findViewById(R.id.button_ping).performClick();
        awaitDialog("Parametros invalido");

        search("Caja 201");
        pick(R.id.lista_remolques);
        tap(25.668, -100.318);
        assertEquals("Caja 201", text(R.id.textview_subtitle));
        home.findViewById(R.id.button_ping).performClick();
        Backend.await(() -> app.getString(R.string.ping_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Tap inside: the vehicles the server counts there; tap elsewhere (even inside its box) closes. */
    @Test
    public void pickedGeofenceIsDrawnAndTapsInsideItShowItsVehicles() {
        launch();
        search("Patio");
        pick(R.id.lista_geocercas);
        // One polygon of 5 points for Patio Monterrey; the camera moves to 25.66,-100.325.
        assertEquals(1, polygons().size());
        assertEquals(5, polygons().get(0).getPoints().size());
        assertEquals("25.66,-100.325", at(map.getCameraPosition().target));
        // Picking a geofence leaves no vehicle selected.
        assertEquals("Vehículo: Ninguno", text(R.id.textview_vehicleselected));

        tap(25.662, -100.323);
        assertEquals("Patio Monterrey", text(R.id.textview_subtitle));
        // The vehicle count arrives after a server reply, so the test waits for the count before
        // reading the list of names.
        Backend.await(() -> "2".equals(text(R.id.textview_cantidad_vehiculos)));
        assertEquals("Tracto 101\nTracto 102\n", text(R.id.textview_vehiculos));

        // Near the top vertex: west of the slanted edge is outside, east of it inside.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.690, -100.312), 15));
        tap(25.690, -100.317);
        // Extra looper time ensures the drawer stays closed rather than opening late.
        idleFor(1000);
        assertEquals(View.GONE, home.findViewById(R.id.drawer).getVisibility());
        tap(25.690, -100.308);
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer).getVisibility());

        // Another geofence shown before the first one's answer: only its own answer is shown.
        ViewContent content = home.findViewById(R.id.content);
        // Patio would answer 2 and Vallejo 0. A late Patio reply must not replace Vallejo's 0,
        // which the second check after 1000 ms confirms.
        content.setObject(fetch("Patio").getGeoreferences().get(0));
        content.setObject(fetch("Vallejo").getGeoreferences().get(0));
        Backend.await(() -> "0".equals(text(R.id.textview_cantidad_vehiculos)));
        idleFor(1000);
        assertEquals("0", text(R.id.textview_cantidad_vehiculos));
        assertEquals("", text(R.id.textview_vehiculos));
        // A count of zero hides the vehicle list container and leaves its text empty.
        assertEquals(View.GONE, home.findViewById(R.id.container_vehiculos).getVisibility());
    }

    @Test
    public void settledCameraDrawsTheGeofencesOfItsWindowOnly() {
        launch();
        // The geofence load starts only after the camera has settled, hence the 3 s of looper time
        // before waiting.
        idleFor(3000);
        Backend.await(() -> polygons().size() == 3);
        // A Guadalajara window at zoom 12 holds only one of the three geofences, so the map must
        // drop the other two.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(20.64, -103.36), 12));
        idleFor(3000);
        Backend.await(() -> polygons().size() == 1);
        assertEquals("20.63,-103.38", at(polygons().get(0).getPoints().get(0)));
    }

    /** No fix yet: a toast; a fix: the camera goes there, each time; location off: the settings are offered. */
    @Test
    public void localizeGoesToTheDeviceOrOffersLocationSettings() {
        launch();
        shadowOf(home).clickMenuItem(R.id.action_localize);
        // With no fix yet, localize shows text_waiting instead of moving the camera.
        assertEquals(app.getString(R.string.text_waiting), ShadowToast.getTextOfLatestToast());

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4326);
        fix.setLongitude(-99.1332);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(home).clickMenuItem(R.id.action_localize);
        // at() compares exact doubles, so the camera target must equal the fix's coordinates
        // unchanged.
        assertEquals("19.4326,-99.1332", at(map.getCameraPosition().target));
        // Moved on: the next localize goes to the new place.
        fix.setLatitude(20.6597);
        fix.setLongitude(-103.3496);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(home).clickMenuItem(R.id.action_localize);
        assertEquals("20.6597,-103.3496", at(map.getCameraPosition().target));

        shadowOf(manager).setLocationEnabled(false);
        shadowOf(home).clickMenuItem(R.id.action_localize);
        // With location off, localize offers a dialog whose positive button starts the location
        // source settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Up to 5 vehicles and, apart, 5 trailers; a dequeued vehicle (the oldest) is no longer
     * refreshed and frees its place, even when a trailer has the same id.
     */
    @Test
    public void watchQueueHoldsFiveOfEachAndDequeuesTheOldest() {
        // A plain Activity and a detached binding (no parent, not attached) are enough for
        // WatchQueue, with no home screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentMapMonitoreoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.fragment_map_monitoreo, null, false);
        ResponseBean all = fetch("");
        List<String> drawn = new ArrayList<>();
        WatchQueue queue = new WatchQueue(5);
        for (VehicleBean vehicle : all.getVehicles()) {
            // Each accepted unit is drawn once at once, so the seven queue calls with draw()
            // record 7 aliases.
            assertTrue(queue.queueVehicle(vehicle, activity, v -> draw(drawn, v.getAlias()), binding, null));
        }
        // Tracto 101 is offered again, and the call is refused.
        assertFalse(queue.queueVehicle(all.getVehicles().get(0), activity, v -> null, binding, null));
        for (TrailerBean trailer : all.getTrailers()) {
            assertTrue(queue.queueTrailer(trailer, activity, t -> draw(drawn, t.getAlias()), binding, null));
        }
        assertEquals(7, drawn.size());
        TrailerBean sameId = fetch("Caja 201").getTrailers().get(0);
        // The trailer copy takes the first vehicle's id, yet it is accepted, since vehicles and
        // trailers are kept apart.
        sameId.setIdTrailer(all.getVehicles().get(0).getIdUnit());
        assertTrue(queue.queueTrailer(sameId, activity, t -> null, binding, null));

        // Removes the oldest vehicle, Tracto 101, even though a trailer shares its id.
        queue.dequeueVehicle();
        drawn.clear();
        idleFor(CounterThread.REFRESH_MILLIS);
        // Each refresh redraws the remaining recording units: 7 minus the dequeued one gives 6,
        // and a second period brings the total to 12. Units queued with a null callback record
        // nothing.
        Backend.await(() -> drawn.size() == 6);
        idleFor(CounterThread.REFRESH_MILLIS);
        Backend.await(() -> drawn.size() == 12);
        assertFalse(drawn.contains("Tracto 101"));
        // The dequeued vehicle's place is free again, so queueing it succeeds.
        assertTrue(queue.queueVehicle(all.getVehicles().get(0), activity, v -> null, binding, null));
    }

    /**
     * Records the alias and returns no marker; the queue calls it on the first draw and on each
     * refresh.
     */
    private static Marker draw(List<String> drawn, String alias) {
        drawn.add(alias);
        return null;
    }

    private void launch() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        idle();
        // The monitoring fragment is the one in the content frame right after setup.
        monitoreo = (FragmentMonitoreo) home.getFragmentManager().findFragmentById(R.id.content_frame);
        ((MapView) home.findViewById(R.id.mapview_monitoreo)).getMapAsync(m -> map = m);
        idle();
    }

    /** Searches with the action bar's box and waits for the list over the map. */
    private void search(String alias) {
        Backend.typeSearch(home, alias);
        // fragmentSearch can be null before the first search, hence the null check before
        // isAdded().
        Backend.await(() -> monitoreo.fragmentSearch != null && monitoreo.fragmentSearch.isAdded());
    }

    private ResponseBean fetch(String alias) {
        // A one-element array lets the lambda store the reply. fetch returns null unless execute
        // delivers its callback before it returns.
        ResponseBean[] reply = new ResponseBean[1];
        RequestGeoreferenceOrVehicleByAlias request = new RequestGeoreferenceOrVehicleByAlias(app);
        request.setParams(alias);
        request.execute(bean -> reply[0] = bean);
        return reply[0];
    }

    private static String at(LatLng point) {
        // Plain double concatenation, so expected strings such as "25.671,-100.31" need the
        // coordinates to be exact.
        return point.latitude + "," + point.longitude;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the first row of a list over the map. */
    private void pick(int listId) {
        shadowOf((ListView) home.findViewById(listId)).performItemClick(0);
        idle();
    }

    /** Taps the map view at the location, as a finger would. */
    private void tap(double latitude, double longitude) {
        View view = home.findViewById(R.id.mapview_monitoreo);
        // The pixel is projected from the current camera, so a tap lands on the same map point
        // after any camera move.
        Point point = map.getProjection().toScreenLocation(new LatLng(latitude, longitude));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, point.y, 0));
        idle();
    }

    private void check(AdapterView<?> spinner, int position) {
        // The click goes to the checkbox of a freshly built row, so its effect must reach the
        // adapter's state rather than stay in that view.
        spinner.getAdapter().getView(position, null, spinner).findViewById(R.id.check_box_unit_group).performClick();
        idle();
    }

    private List<String> rows(int listId) {
        return rows((AdapterView<?>) home.findViewById(listId));
    }

    /** The texts of a list's rows as they are drawn. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView label = row.findViewById(R.id.label_vehicle);
            // Unit rows carry label_vehicle, and group spinner rows text_view_item_unit_group; a
            // row with neither fails with a NullPointerException.
            rows.add((label != null ? label : (TextView) row.findViewById(R.id.text_view_item_unit_group)).getText().toString());
        }
        return rows;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void awaitDialog(String message) {
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Collects every TextView in the dialog's window, so the message is found whatever layout
        // the dialog uses.
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(message));
    }

    private static String texts(View view) {
        // Any TextView, including subclasses such as Button, counts as a leaf: its text ends with
        // a newline and its children are not visited.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private Marker marker(String title) {
        // Returns the first marker with the title, or null when none has it; calling equals on the
        // title handles markers without a title.
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(map, "markers")) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    private List<Polygon> polygons() {
        // The unchecked generic call returns the map's private polygon list as is.
        return ReflectionHelpers.getField(map, "polygons");
    }
}
