/*
 * Exercises the home screen after a login made in setUp. It covers the left drawer and how its
 * rows depend on a focused unit, the first-run walkthrough and the about screen, the push key
 * dialog, log-out, the back key and the history date picker. It also covers push broadcasts turned
 * into notifications. Helpers wrap the repeated steps: launch builds and idles ActivityHome,
 * search and pick focus a unit through the action bar search, and choose opens the drawer and taps
 * a row. frames steps the drawer's slide by hand. Outcomes are read from dialogs, started intents,
 * the map camera, and the state kept by Serializer and the preferences.
 */
package com.dorderix.mayamovil.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.ActivityLogin;
import com.dorderix.mayamovil.Backend;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.fragments.FragmentAlertas;
import com.dorderix.mayamovil.fragments.FragmentHistorial;
import com.dorderix.mayamovil.fragments.FragmentMensajes;
import com.dorderix.mayamovil.fragments.FragmentMonitoreo;
import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.preferences.NotificationPreference;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.request.RequestVehicleDetail;
import com.dorderix.mayamovil.serializer.Serializer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home shell (left menu, walkthrough, about, log out, push key, exit, history date) and the
 * push notification, logged in as the seed's admin against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeTest {

    private Application app;

    /**
     * Every test starts from Backend.start() followed by Backend.login on the application, so
     * ActivityHome opens as a signed-in session.
     */
    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.login(app);
    }

    @Test
    public void menuRowsNeedAFocusedUnitThenOpenTheirScreens() {
        // A null intent is a plain open of home, not one coming from a notification.
        ActivityHome home = launch(null);
        assertTrue(content(home) instanceof FragmentMonitoreo);
        assertEquals("Cliente: DEMO", text(home, R.id.textview_useraccount));
        openMenu(home);
        // Rows 1 to 4 are drawn at 0.3 alpha while no unit is focused. Tapping each must leave the
        // drawer open and the map in place. The null latest dialog after the loop shows that the
        // date row opened no picker either.
        for (int row = 1; row <= 4; row++) {
            assertEquals(0.3f, menu(home).getChildAt(row).getAlpha(), 0.01f);
            shadowOf(menu(home)).performItemClick(row);
            frames(home);
            assertTrue(drawer(home).isDrawerOpen(Gravity.LEFT));
            assertTrue(content(home) instanceof FragmentMonitoreo);
        }
        assertNull(ShadowDialog.getLatestDialog());
        // Row 0 needs no focused unit: it closes the drawer even with nothing picked.
        shadowOf(menu(home)).performItemClick(0);
        frames(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.LEFT));

        // Focusing a tractor from the vehicles list brings row 4 to full opacity. Row 3 is skipped
        // below because it opens a date picker instead of a screen.
        pick(home, "Tracto 101", R.id.lista_vehiculos);
        assertEquals("Vehículo: Tracto 101", text(home, R.id.textview_vehicleselected));
        assertEquals(1f, menu(home).getChildAt(4).getAlpha(), 0.01f);
        choose(home, 1);
        assertTrue(content(home) instanceof FragmentAlertas);
        choose(home, 2);
        assertTrue(content(home) instanceof FragmentHistorial);
        choose(home, 4);
        assertTrue(content(home) instanceof FragmentMensajes);
        choose(home, 0);
        assertTrue(content(home) instanceof FragmentMonitoreo);

        // Mensaje is for vehicles only: with a trailer focused it stays on the map.
        pick(home, "Caja 201", R.id.lista_remolques);
        assertEquals("Vehículo: Caja 201", text(home, R.id.textview_vehicleselected));
        choose(home, 4);
        assertTrue(content(home) instanceof FragmentMonitoreo);
    }

    @Test
    public void firstLaunchShowsTheWalkthroughOnceAndAboutReplaysIt() throws Exception {
        ActivityHome home = launch(null);
        // getNextStartedActivity consumes the recorded intent. A later null therefore means a
        // launch started nothing new.
        Intent walkthrough = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySlider.class.getName(), walkthrough.getComponent().getClassName());
        ActivitySlider slider = Robolectric.buildActivity(ActivitySlider.class, walkthrough).setup().get();
        ViewPager pager = slider.findViewById(R.id.pager);
        // The walkthrough has five pages. The pager is moved to the last page without animation
        // and idled so that page's fragment exists before its view is clicked.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        idle();
        ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView().performClick();
        assertTrue(slider.isFinishing());
        // A second launch after the walkthrough finished must not start it again.
        assertNull(shadowOf(launch(null)).getNextStartedActivity());

        home.findViewById(R.id.textview_about).performClick();
        Intent aboutIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAcercaDe.class.getName(), aboutIntent.getComponent().getClassName());
        ActivityAcercaDe about = Robolectric.buildActivity(ActivityAcercaDe.class, aboutIntent).setup().get();
        about.findViewById(R.id.btn_recorrido).performClick();
        assertEquals(ActivitySlider.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.button_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void pushKeyRegisteredAtFirstLaunchIsShown() {
        ActivityHome home = launch(null);
        // The push key is read only after the preference reports the push login, because launch
        // alone does not guarantee it is stored yet.
        Backend.await(() -> NotificationPreference.isLoggedOnPushServer(app));
        String key = NotificationPreference.getIdLoginPush(app);
        // Tapping the version text opens an alert dialog, and shows() searches its whole view tree
        // for the key.
        home.findViewById(R.id.textview_version).performClick();
        assertTrue(shows(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), key));
    }

    @Test
    public void sessionAsksThenLogsOutAtServerUnregistersPushAndForgetsTheUnit() {
        // A unit is saved first so the test can check that log-out removes it.
        Serializer.saveObject(app, fetch("101"));
        ActivityHome home = launch(null);
        // Drops the walkthrough intent from launch, so the next started activity read later is the
        // login screen.
        shadowOf(home).clearNextStartedActivities();
        Backend.await(() -> NotificationPreference.isLoggedOnPushServer(app));

        home.findViewById(R.id.textview_sesion).performClick();
        // The negative button is tried first: cancelling must leave home running.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.findViewById(R.id.textview_sesion).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        // Home finishes only once log-out has run its course, so the test waits for isFinishing
        // instead of asserting it at once.
        Backend.await(home::isFinishing);

        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        assertNull(Serializer.loadSerializedObject(app));
        assertFalse(UserPreference.isLoggedUser(app));
        Backend.await(() -> !NotificationPreference.isLoggedOnPushServer(app));
        // The same vehicle request that returned a vehicle before log-out now yields the server's
        // error text, so the session ended on the server too.
        assertEquals("Sesion no valida", fetch("101"));
    }

    @Test
    public void backPopsTheSearchListElseAsksBeforeLeaving() {
        ActivityHome home = launch(null);
        // The search result list is one back-stack entry, and the first back press pops it without
        // any dialog.
        search(home, "Tracto");
        home.onBackPressed();
        idle();
        assertEquals(0, home.getFragmentManager().getBackStackEntryCount());
        assertNull(ShadowDialog.getLatestDialog());

        // With the back stack empty, back asks for confirmation: negative keeps home, positive
        // finishes it.
        home.onBackPressed();
        assertTrue(shows(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), app.getString(R.string.modal_main_message)));
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dateRowPicksADayOfTheLastTwoMonthsAndOpensHistory() {
        ActivityHome home = launch(null);
        pick(home, "Tracto 101", R.id.lista_vehiculos);
        // With a unit focused, row 3 opens a DatePickerDialog.
        choose(home, 3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The limits are compared as dd/MM/yyyy strings, so only the day counts. For example, on
        // 15 May the range is 15 March to 15 May.
        assertEquals(format(day.getTimeInMillis()), format(picker.getDatePicker().getMaxDate()));
        day.add(Calendar.MONTH, -2);
        assertEquals(format(day.getTimeInMillis()), format(picker.getDatePicker().getMinDate()));

        // Ten days after the lower bound is inside the range. Confirming must write that day into
        // row 3's label and switch to history.
        day.add(Calendar.DAY_OF_MONTH, 10);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(home);
        assertEquals(format(day.getTimeInMillis()), ((TextView) menu(home).getChildAt(3).findViewById(R.id.label_date)).getText().toString());
        assertTrue(content(home) instanceof FragmentHistorial);
    }

    @Test
    public void pushFetchesTheVehicleNotifiesAndOpensHomeOnIt() {
        // After push() returns, the serialized object is the vehicle for id 101, with its alias
        // set.
        Notification notification = push("101");
        VehicleBean vehicle = (VehicleBean) Serializer.loadSerializedObject(app);
        assertEquals("Tracto 101", vehicle.getAlias());

        // The notification's saved content intent opens a new home. Its map is centred on the
        // first device's coordinates at zoom 16, with no dialog.
        GoogleMap map = map(launch(shadowOf(notification.contentIntent).getSavedIntent()));
        assertEquals(16f, map.getCameraPosition().zoom, 0.01f);
        assertEquals(vehicle.getDevices().get(0).getLatitude(), map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(vehicle.getDevices().get(0).getLongitude(), map.getCameraPosition().target.longitude, 1e-6);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushOfAnUnknownVehicleStillNotifiesAndHomeSaysSo() {
        // Vehicle 102 is saved first. A push for unknown id 999 must leave that saved vehicle
        // unchanged yet still post a notification.
        Serializer.saveObject(app, fetch("102"));
        Notification notification = push("999");
        assertEquals("Tracto 102", ((VehicleBean) Serializer.loadSerializedObject(app)).getAlias());

        ActivityHome home = launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(shows(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), app.getString(R.string.push_problem)));
        // The map stays at zoom 4 instead of the zoom 16 used when it centres a unit.
        assertEquals(4f, map(home).getCameraPosition().zoom, 0.01f);
    }

    /** Sends a push for the vehicle id as the push service does; the notification it posts. */
    private Notification push(String id) {
        // setPackage limits the broadcast to this app's receivers. The extras id, titulo and
        // mensaje carry the vehicle id, title and text.
        app.sendBroadcast(new Intent(ActivityHome.RECVD_C2DM_MSG_FROM_GOOGLE).setPackage(app.getPackageName())
                .putExtra("id", id).putExtra("titulo", "Alerta").putExtra("mensaje", "Exceso de velocidad"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one posted notification, so index 0 is this push's.
        Backend.await(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Alerta", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Exceso de velocidad", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return notification;
    }

    /** The vehicle as ReceiverPush fetches it, or the server's error text. */
    private Object fetch(String id) {
        // The one-slot array lets the anonymous callback hand back its result, because inner
        // classes capture only effectively final locals. The slot is read right after execute()
        // returns, so it is null if no callback has run by then.
        Object[] reply = new Object[1];
        RequestVehicleDetail request = new RequestVehicleDetail(app);
        request.setParams(id);
        request.execute(new Callbacks() {
            // Success yields the first vehicle of the response and failure yields the message
            // string. Callers therefore compare the result with either a VehicleBean or text.
            public void onBeanParsed(ResponseBean bean) { reply[0] = bean.getVehicles().get(0); }
            public void onError(String message) { reply[0] = message; }
        });
        return reply[0];
    }

    private ActivityHome launch(Intent intent) {
        // setup() brings home to resumed, and the idle runs the work it posted so fragments and
        // views are in place.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, intent).setup().get();
        idle();
        return home;
    }

    /** Opens the left menu from the action bar's home icon. */
    private static void openMenu(ActivityHome home) {
        // The android.R.id.home item is what the action bar's home icon sends.
        shadowOf(home).clickMenuItem(android.R.id.home);
        frames(home);
        assertTrue(drawer(home).isDrawerOpen(Gravity.LEFT));
    }

    /** Opens the left menu and taps a row; the menu closes. */
    private static void choose(ActivityHome home, int row) {
        openMenu(home);
        shadowOf(menu(home)).performItemClick(row);
        frames(home);
        assertFalse(drawer(home).isDrawerOpen(Gravity.LEFT));
    }

    /** Runs the drawer's slide as the screen's frames would (Robolectric draws no frames). */
    private static void frames(ActivityHome home) {
        // Forty 16 ms steps advance 640 ms of looper time, calling computeScroll after each so the
        // drawer's scroller moves as it would per drawn frame. The closing idle runs anything
        // posted when the slide ends.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer(home).computeScroll();
        }
        idle();
    }

    private static DrawerLayout drawer(ActivityHome home) {
        return home.findViewById(R.id.drawer_layout);
    }

    /** Searches the alias in Monitoreo's action bar and waits for the result list. */
    private void search(ActivityHome home, String alias) {
        Backend.typeSearch(home, alias);
        // The result list arrives as the single back-stack entry, and its presence marks the
        // search as done.
        Backend.await(() -> home.getFragmentManager().getBackStackEntryCount() == 1);
    }

    /** Focuses a unit as a user does: searches it and taps the first row of its list. */
    private void pick(ActivityHome home, String alias, int list) {
        search(home, alias);
        // Row 0 of the given list, vehicles or trailers, is the unit tapped.
        shadowOf((ListView) home.findViewById(list)).performItemClick(0);
        frames(home);
    }

    private void button(int which) {
        // The idle lets work posted by the button's handler run before the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private static GoogleMap map(ActivityHome home) {
        // getMapAsync delivers the map to a callback, and the idle lets it run. The slot stays
        // null if it has not.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.mapview_monitoreo)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static Fragment content(ActivityHome home) {
        return home.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static ListView menu(ActivityHome home) {
        return home.findViewById(R.id.lista_menu_main);
    }

    private static String text(ActivityHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Locale.US keeps the digits and pattern independent of the device locale. This matches the
     * dd/MM/yyyy text checked in the date label.
     */
    private static String format(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(millis);
    }

    /**
     * Depth-first: true if this view or any descendant is a TextView whose text contains the given
     * string as a substring.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
