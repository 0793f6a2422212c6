/*
 * Robolectric tests that open the position history from the left menu of ActivityHome and compare
 * what is drawn with the EventBean rows of the right drawer's list. Each test first decides the
 * reference time, either by saving a "date" object with Serializer or, with none saved, by the
 * current clock. It then picks the unit with Backend.focus, opens menu entry 2 or 3, and waits
 * through awaitHistory. The fields fragment and map stay null until awaitHistory has run, so every
 * assertion on them must come after it. Positions from the server lie STEP apart, and each page
 * holds at most 10.
 */
package com.dorderix.mayamovil.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorderix.mayamovil.Backend;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.serializer.Serializer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Position history: the Historial entry and the "por fecha" date of the left menu, the
 * route, pins, seek bar and right drawer, the header of the selected position, and the pages
 * before and after, against the backend replacement (one position every 6 hours, 60 days back).
 */
@RunWith(RobolectricTestRunner.class)
public class HistorialTest {

    /**
     * Gap in milliseconds between consecutive positions: 6 × 3,600,000 = 21,600,000. It is also
     * the width of the window that the newest pin must fall in, just before the reference time.
     */
    private static final long STEP = 6 * 3600000L;

    /**
     * The application context, handed to Backend and Serializer. The fields below are reassigned
     * by the helpers on every opening of the screen.
     */
    private Application app;
    private ActivityHome home;
    private FragmentHistorial fragment;
    /**
     * Set only from the getMapAsync callback inside awaitHistory, so it is null before that runs.
     */
    private GoogleMap map;
    /**
     * The right drawer's list; its adapter items are EventBean, in the same order as
     * fragment.markerPoint.
     */
    private ListView pins;

    @Before
    public void setUp() {
        // Runs before each test so that every test builds its ActivityHome on a fresh Backend
        // state with a logged-in session.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.loginPastWalkthrough(app);
    }

    /** Launches home and picks left menu entry 2 (Historial) or 3 (por fecha). */
    private void openMenuEntry(int position) {
        // visible() attaches the window, which View.isShown() needs before awaitRoute can see the
        // seek bar container as shown.
        home = Robolectric.buildActivity(ActivityHome.class).setup().visible().get();
        // Runs the main-looper tasks posted during setup before the menu is toggled, and again
        // after each later step.
        shadowOf(Looper.getMainLooper()).idle();
        home.toggleMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // Parent and view are null; the same number is passed as both the position and the id.
        home.onItemClick(null, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        pins = home.findViewById(R.id.lista_menu_history);
    }

    /** Waits for the history screen to show a route, a dialog or an error, then finds its map. */
    private void awaitHistory(java.util.concurrent.Callable<Boolean> condition) {
        // The fragment is looked up only after the condition holds, since the content frame holds
        // the history fragment only once the menu entry has replaced it.
        Backend.await(condition);
        fragment = (FragmentHistorial) home.getFragmentManager().findFragmentById(R.id.content_frame);
        ((MapView) home.findViewById(R.id.mapview_historial)).getMapAsync(m -> map = m);
        // Half a second of looper time lets the getMapAsync callback assign map and lets pending
        // drawing run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void awaitRoute() {
        // A full page is ready when the drawer lists 10 positions and the seek bar container is on
        // screen.
        awaitHistory(() -> pins.getAdapter().getCount() == 10 && home.findViewById(R.id.container_seekbar).isShown());
    }

    private EventBean pin(int i) {
        return (EventBean) pins.getAdapter().getItem(i);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, and throws
     * NoSuchFieldException when the name is absent.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The drawable of a map marker, as the maps stand-in keeps it. */
    private static int icon(Marker marker) throws Exception {
        // Follows two private fields, the marker's icon object and then its resourceId, and
        // unboxes the result.
        return (Integer) field(field(marker, "icon"), "resourceId");
    }

    private String latestDialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails when the latest dialog was already dismissed, not only when none exists.
        assertTrue(dialog.isShowing());
        return ((TextView) shadowOf(dialog).getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** The route: 10 pins joined by 9 lines, each 6 hours after the one before, seek bar 0..9. */
    private void assertRoute(String alias) throws Exception {
        // Nine polylines for ten markers means one line per consecutive pair. The loop ties marker
        // i to drawer row i and checks that send dates rise by exactly STEP.
        assertEquals(10, fragment.markerPoint.size());
        assertEquals(9, ((List<?>) field(map, "polylines")).size());
        for (int i = 0; i < 10; i++) {
            assertEquals(pin(i).getLatitude(), fragment.markerPoint.get(i).getPosition().latitude, 1e-9);
            assertEquals(pin(i).getLongitude(), fragment.markerPoint.get(i).getPosition().longitude, 1e-9);
            assertEquals(R.drawable.ic_pin_blue, icon(fragment.markerPoint.get(i)));
            if (i > 0) {
                assertEquals(STEP, pin(i).getSendDate() - pin(i - 1).getSendDate());
            }
        }
        // With a maximum of 9, progress 0..9 maps one to one onto the pin indexes.
        assertEquals(9, ((SeekBar) home.findViewById(R.id.seekbar_route)).getMax());
        assertEquals(alias, text(R.id.textview_target_points));
        // The header stays hidden until a position is selected; after a page change it must be
        // hidden again.
        assertEquals(View.GONE, home.findViewById(R.id.container_header).getVisibility());
    }

    /** Position i selected: red pin on the map and in the drawer, camera on it, header filled. */
    private void assertSelected(int i, String alias, String place) throws Exception {
        EventBean e = pin(i);
        // Exactly one red marker: the selected index. Every other marker must stay blue.
        for (int k = 0; k < 10; k++) {
            assertEquals(k == i ? R.drawable.ic_pin_red : R.drawable.ic_pin_blue, icon(fragment.markerPoint.get(k)));
        }
        // getView with a null convertView builds a fresh row from the adapter's current state, so
        // the red icon has to come from the adapter data and not from a recycled view.
        ImageView row = pins.getAdapter().getView(i, null, pins).findViewById(R.id.imageview_icon_pin);
        assertEquals(R.drawable.ic_pin_red, shadowOf(row.getDrawable()).getCreatedFromResId());
        assertEquals(e.getLatitude(), map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(e.getLongitude(), map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        assertEquals(i, ((SeekBar) home.findViewById(R.id.seekbar_route)).getProgress());
        assertEquals(View.VISIBLE, home.findViewById(R.id.container_header).getVisibility());
        // Pin names count from 1, so index 5 shows "PIN 6".
        assertEquals("PIN " + (i + 1), text(R.id.pinname_detail));
        assertEquals(alias, text(R.id.subtitle_detail));
        // Both sides format in the default time zone, so the expected text follows the JVM's zone,
        // as the screen's does.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(e.getSendDate())), text(R.id.textview_fecha));
        assertEquals(place, text(R.id.textview_ubicacion));
        assertEquals(e.getSpeed() + " Km/h", text(R.id.textview_velocidad));
        assertEquals(String.valueOf(e.getOdometer()), text(R.id.textview_odometro));
    }

    /** Taps the map view at a pixel, as a finger would. */
    private void tapMap(float x, float y) {
        MapView view = home.findViewById(R.id.mapview_historial);
        // Down and up share the same down time, 50 ms apart, at the same pixel, so they form a
        // single tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Selects positions by pin tap, seek bar and drawer row; the header opens to its detail. */
    private void selectEachWay(String alias, String place) throws Exception {
        // Marker 5's screen pixel comes from the map projection, so the tap lands on the pin at
        // whatever camera position is current.
        Point p = map.getProjection().toScreenLocation(fragment.markerPoint.get(5).getPosition());
        tapMap(p.x, p.y);
        assertSelected(5, alias, place);

        ((SeekBar) home.findViewById(R.id.seekbar_route)).setProgress(7);
        assertSelected(7, alias, place);

        DrawerLayout drawers = home.findViewById(R.id.drawer_layout);
        drawers.openDrawer(Gravity.RIGHT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Row 1 exists as a child only because the open drawer has been laid out during the idle
        // above. The click must also close the drawer, as asserted below.
        pins.performItemClick(pins.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSelected(1, alias, place);
        assertTrue(!drawers.isDrawerOpen(Gravity.RIGHT));

        // The detail part starts hidden and opens only when the header's general container is
        // clicked.
        assertEquals(View.GONE, home.findViewById(R.id.detail_container).getVisibility());
        home.findViewById(R.id.general_container).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.detail_container).getVisibility());

        // A tap on the map away from the pins (hundreds of pixels apart at zoom 18) hides the header.
        tapMap(10, home.findViewById(R.id.mapview_historial).getHeight() / 2f);
        assertEquals(View.GONE, home.findViewById(R.id.container_header).getVisibility());
    }

    @Test
    public void vehicleHistoryDrawsLastPositionsBeforeNowAndSelectsThem() throws Exception {
        // The boolean picks the kind of unit: false here gives the vehicle "Tracto 101", while
        // true in the trailer test gives "Caja 201".
        Backend.focus(app, false, "101");
        // Read before the screen opens, so every position returned lies before it. The newest one
        // falls within one STEP of it.
        long now = System.currentTimeMillis();
        openMenuEntry(2);
        awaitRoute();
        assertRoute("Tracto 101");
        assertTrue(pin(9).getSendDate() < now && pin(9).getSendDate() >= now - STEP);
        selectEachWay("Tracto 101", "Monterrey, Nuevo Leon");
        // Vehicle positions fill icon_state; trailer positions fill icon_state2 and icon_state3
        // instead.
        assertTrue(((ImageView) home.findViewById(R.id.icon_state)).getDrawable() != null);
    }

    /** A trailer's position opens the trailer header, with its own state icons. */
    @Test
    public void trailerHistorySelectsPositionsInTheTrailerHeader() throws Exception {
        Backend.focus(app, true, "201");
        openMenuEntry(2);
        awaitRoute();
        ((SeekBar) home.findViewById(R.id.seekbar_route)).setProgress(7);
        assertSelected(7, "Caja 201", "Monterrey, Nuevo Leon");
        assertTrue(((ImageView) home.findViewById(R.id.icon_state2)).getDrawable() != null);
        assertTrue(((ImageView) home.findViewById(R.id.icon_state3)).getDrawable() != null);
    }

    @Test
    public void porFechaShowsPositionsBeforeTheChosenDay() throws Exception {
        Backend.focus(app, false, "103");
        openMenuEntry(3);
        // Menu entry 3 opens a date picker first; the route loads only after the positive button
        // is clicked.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar chosen = Calendar.getInstance();
        // Ten days back, keeping the current time of day, which is why the saved date matches
        // within one minute.
        chosen.add(Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen day is saved under the key "date" and becomes the reference time of the
        // request.
        long picked = ((Date) Serializer.loadSerializedObject(app, "date")).getTime();
        assertEquals(chosen.getTimeInMillis(), picked, 60000);
        awaitRoute();
        assertRoute("Camioneta 103");
        // Worked case: with picked at P, the newest pin lies in [P − STEP, P).
        assertTrue(pin(9).getSendDate() < picked && pin(9).getSendDate() >= picked - STEP);
    }

    @Test
    public void backAndForwardLoadThePagesAroundTheShownOne() throws Exception {
        Backend.focus(app, false, "102");
        openMenuEntry(2);
        awaitRoute();
        // The page bounds before navigation: first is the oldest shown, last the newest.
        long first = pin(0).getSendDate(), last = pin(9).getSendDate();
        ((SeekBar) home.findViewById(R.id.seekbar_route)).setProgress(4);

        home.findViewById(R.id.button_atras).performClick();
        // Waits until the drawer holds a different newest pin, meaning the new page has arrived.
        Backend.await(() -> pin(9).getSendDate() != last);
        // The previous page ends one step before the old oldest. With first = T, the new pin 9 is
        // T − STEP and pin 0 is T − 10·STEP.
        assertEquals(first - STEP, pin(9).getSendDate());
        assertEquals(0, ((SeekBar) home.findViewById(R.id.seekbar_route)).getProgress());
        assertRoute("Tracto 102");

        home.findViewById(R.id.button_adelante).performClick();
        // Forward from the earlier page restores exactly the page it came from.
        Backend.await(() -> pin(0).getSendDate() == first);
        assertEquals(last, pin(9).getSendDate());
        assertRoute("Tracto 102");

        // Nothing after the newest page: the dialog says so and the route stays selectable.
        home.findViewById(R.id.button_adelante).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay resultados para mostrar", latestDialogText());
        // The failed forward request leaves the shown page in place, with its 10 markers and the
        // seek bar.
        assertEquals(10, fragment.markerPoint.size());
        assertTrue(home.findViewById(R.id.container_seekbar).isShown());
        ((SeekBar) home.findViewById(R.id.seekbar_route)).setProgress(3);
        assertSelected(3, "Tracto 102", "Monterrey, Nuevo Leon");
    }

    /** Only the oldest position before the saved date: one pin and no line, and it is selectable. */
    @Test
    public void aSingleEventIsDrawnAsOnePin() throws Exception {
        // Three hours after the oldest position the server keeps (its hour rounded down).
        long hour = 3600000L, now = System.currentTimeMillis();
        // now − now % hour rounds down to the hour; from there it goes back 60 × 24 hours and adds
        // 3. Example: now 10:42 gives 10:00, then 10:00 sixty days earlier, then 13:00. Because
        // positions lie 6 hours apart, only the oldest one falls before that date.
        Serializer.saveObject(app, new Date(now - now % hour - 60 * 24 * hour + 3 * hour), "date");
        Backend.focus(app, false, "104");
        openMenuEntry(2);
        // A single position still shows the seek bar, so the condition waits for one row instead
        // of ten.
        awaitHistory(() -> pins.getAdapter().getCount() == 1 && home.findViewById(R.id.container_seekbar).isShown());
        assertEquals(1, fragment.markerPoint.size());
        assertEquals(0, ((List<?>) field(map, "polylines")).size());
        assertEquals(pin(0).getLatitude(), fragment.markerPoint.get(0).getPosition().latitude, 1e-9);
        // A null view suffices here; the header and the red marker must update with no looper idle
        // in between.
        pins.performItemClick(null, 0, 0);
        assertEquals("PIN 1", text(R.id.pinname_detail));
        assertEquals(R.drawable.ic_pin_red, icon(fragment.markerPoint.get(0)));
    }

    @Test
    public void noPositionsOrRefusedRequestShowADialogAndNoSeekBar() throws Exception {
        // A date saved with "por fecha" long ago stays; the server keeps 60 days of positions.
        Serializer.saveObject(app, new Date(System.currentTimeMillis() - 90 * 24 * 3600000L), "date");
        Backend.focus(app, false, "104");
        openMenuEntry(2);
        awaitHistory(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay resultados para mostrar", latestDialogText());
        assertEquals(0, fragment.markerPoint.size());
        assertEquals(0, pins.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.container_seekbar).getVisibility());

        // Session closed on the server: the request's error shows in the dialog.
        app.deleteFile("date.ser");
        Backend.closeSession(app);
        // Clears the first dialog so the wait below can only match the dialog raised by the second
        // request.
        ShadowAlertDialog.reset();
        openMenuEntry(2);
        awaitHistory(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Sesion no valida", latestDialogText());
        assertEquals(View.GONE, home.findViewById(R.id.container_seekbar).getVisibility());
    }
}
