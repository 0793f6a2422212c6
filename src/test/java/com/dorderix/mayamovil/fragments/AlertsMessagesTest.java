/*
 * Checks the Alertas and Mensaje screens of home for a unit focused through Backend.focus. It also
 * covers alert JSON parsing, the message send box and the action bar search opened from those
 * screens. Each test focuses a unit by id, then open() builds ActivityHome, toggles the menu and
 * calls onItemClick with the row position. open() returns the ListView inside the pull-to-refresh
 * widget. That list has a header at adapter position 0, so helpers take item indexes and add 1.
 * pull() fakes a finger drag with touch events, and failPull() closes the server session around
 * one pull, checks the refusal and logs back in.
 */
package com.dorderix.mayamovil.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.Backend;
import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.activities.ActivityAlertaDetail;
import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.model.AlertBean;
import com.dorderix.mayamovil.model.MessageBean;
import com.dorderix.mayamovil.model.TrailerBean;
import com.dorderix.mayamovil.parser.AlertsParse;
import com.dorderix.mayamovil.serializer.Serializer;
import com.dorderix.mayamovil.widgets.PullToRefreshListView;
import com.dorderix.mayamovil.widgets.ViewSearch;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Alertas and Mensaje of the focused unit, against the backend replacement:
 * the unit is focused as ReceiverPush does it, home is opened and the left menu entry picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AlertsMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and read by tap(), pick() and search(), so each test calls open() before them.
     */
    private ActivityHome home;

    @Before
    public void logIn() {
        Backend.loginPastWalkthrough(app);
    }

    /** Opens home, opens the left menu and picks the entry at position (1 Alertas, 4 Mensaje). */
    private ListView open(int position) {
        // Built without an intent, so this is a plain open of home.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        idle();
        pick(position);
        // The widget wraps the ListView that carries the rows, with the pull header as its first
        // adapter entry.
        return ((PullToRefreshListView) home.findViewById(R.id.list_view_pull)).getRefreshableView();
    }

    private void pick(int position) {
        home.toggleMenu();
        idle();
        // Calls the activity's item handler directly with null parent and view, passing the
        // position also as the id.
        home.onItemClick(null, null, position, position);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object screen, int id) {
        // Accepts an Activity or a View, so one lookup serves screens, list rows and dialog views.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The text of the view with this id in the list row showing adapter item index. */
    private static String text(ListView list, int index, int id) {
        return text(row(list, index), id);
    }

    private static View row(ListView list, int index) {
        // Only visible rows are children, and item index maps to adapter position index+1 past the
        // header. Subtracting the first visible position gives the child: item 6 with position 3
        // first visible is child 4. An off-screen item gives null.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    private static int icon(View view) {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        // Compares icons by the resource the drawable was created from. Image views use their
        // drawable, and other views such as message bubbles use their background.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String dialogText() {
        // The message sits under R.id.text_message in the dialog's custom view.
        return text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), R.id.text_message);
    }

    /** Taps the row of adapter item index and opens the detail screen it starts. */
    private ActivityAlertaDetail tap(ListView list, int index) {
        // Position and id are index+1 to step over the header row.
        list.performItemClick(row(list, index), index + 1, index + 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAlertaDetail.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityAlertaDetail.class, intent).setup().get();
    }

    private static String header(ListView list) {
        // Position 0 is the pull header. Building it fresh from the adapter gives its current
        // label text.
        return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
    }

    /** A finger drag down the list: it scrolls up to the first row, then pulls past the threshold. */
    private static void pull(ListView list) {
        // Touches go to the widget around the list, which decides between scrolling the list and
        // pulling the header.
        View widget = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        boolean atTop;
        do {
            // atTop is taken before each drag. A drag that starts below the top only scrolls, and
            // the loop repeats. The drag that starts at the top is the pull, and it is the last
            // one made.
            atTop = list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
            // Ten moves, 30 px apart from y=30 to y=300, 290 px below the down point at y=10.
            for (int y = 30; y <= 300; y += 30) {
                widget.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
            }
            // Held still before lifting, so the list does not fling.
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 50, 300, 0));
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, 300, 0));
            idle();
            // Each new drag starts a second later, so the gestures' event times never overlap.
            t += 1000;
        } while (!atTop);
    }

    /** A pull while the session is closed on the server: the refusal shows, then the session is back. */
    private void failPull(ListView list) {
        // With the session closed, the server refuses the request the pull makes.
        Backend.closeSession(app);
        pull(list);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Sesion no valida", dialogText());
        // Reset so later waits on getLatestAlertDialog see only new dialogs. Logging back in lets
        // the following pulls succeed.
        ShadowAlertDialog.reset();
        Backend.login(app);
    }

    /** levelType and alertdate go to their own fields, and a date in text is read as such. */
    @Test
    public void alertFieldsKeepTheirOwnValues() throws Exception {
        // Each field gets a distinct value, and the date is given as text.
        AlertBean alert = AlertsParse.parseAlerts(new JSONArray(
                "[{\"visualAlertType\": 2, \"levelType\": 3, \"alertdate\": \"18/12/2026 09:30\"}]")).get(0);
        assertEquals(2, alert.get_visualAlertType());
        assertEquals(3, alert.get_levelType());
        assertEquals("18/12/2026 09:30", alert.get_alertDate());
    }

    @Test
    public void alertasListsTheNewestAlertsAndOpensTheirDetail() {
        Backend.focus(app, false, "101");
        ListView list = open(1);
        // More than one child means at least one alert row besides the header is laid out.
        Backend.await(() -> list.getChildCount() > 1);
        assertEquals("Tracto 101", text(home, R.id.textview_alerts_alias));
        // One is subtracted for the header, leaving 7 alerts.
        assertEquals(7, list.getAdapter().getCount() - 1);
        // Newest at the bottom, next to where the list stays scrolled.
        assertEquals("Entrada a geocerca", text(list, 6, R.id.textview_alert_name));
        assertEquals("Exceso de velocidad", text(list, 5, R.id.textview_alert_name));
        assertEquals(R.drawable.ic_alert_geofence, icon(row(list, 6).findViewById(R.id.imageview_iconalert)));
        assertEquals(R.drawable.ic_alert_speeding, icon(row(list, 5).findViewById(R.id.imageview_iconalert)));
        // The dates come from the server data, so only their dd/MM/yyyy HH:mm shape is checked.
        String date = text(list, 6, R.id.textview_alert_date);
        assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        ActivityAlertaDetail detail = tap(list, 6);
        assertEquals("Tracto 101", text(detail, R.id.textview_alertdetail_alias));
        assertEquals("Entrada a geocerca", text(detail, R.id.textview_alertdetail_title));
        // The detail date starts with the row's date followed by a colon.
        assertTrue(text(detail, R.id.textview_alertdetail_date).startsWith(date + ":"));
        assertEquals("Entrada a Patio Monterrey", text(detail, R.id.textview_alertdetail_info));
        assertEquals(R.drawable.ic_alert_geofence, icon(detail.findViewById(R.id.imageview_alertdetail_alerttype)));
    }

    @Test
    public void trailerAlertOpensTheTrailerDetail() {
        // true focuses a trailer rather than a vehicle, and its alias shows in the trailer view of
        // Alertas.
        Backend.focus(app, true, "201");
        ListView list = open(1);
        Backend.await(() -> list.getChildCount() > 1);
        assertEquals("Caja 201", text(home, R.id.textview_alertsTrailers_alias));
        assertEquals("Entrada a geocerca", text(list, 0, R.id.textview_alert_name));
        assertEquals(R.drawable.ic_alert_geofence, icon(row(list, 0).findViewById(R.id.imageview_iconalert)));

        ActivityAlertaDetail detail = tap(list, 0);
        assertEquals("Caja 201", text(detail, R.id.textview_alertdetail_alias));
        assertEquals("Entrada a Patio Monterrey", text(detail, R.id.textview_alertdetail_info));
    }

    @Test
    public void pullingAlertasLoadsTheOlderPageAboveAndNoneSaysSo() {
        Backend.focus(app, false, "102");
        ListView list = open(1);
        Backend.await(() -> list.getChildCount() > 1);
        // The first page for unit 102 holds 15 alerts.
        assertEquals(15, list.getAdapter().getCount() - 1);
        assertEquals("Entrada a geocerca", text(list, 14, R.id.textview_alert_name));

        // A pull refused by the server says why; the next pull asks for the same page again.
        failPull(list);
        pull(list);
        // 18 is the header plus 15 plus 2 older alerts. The older page is inserted above, so items
        // 1 and 2 are new and item 17 is the former last.
        Backend.await(() -> list.getAdapter().getCount() == 18);
        assertEquals("Salida de geocerca", ((AlertBean) list.getItemAtPosition(1)).get_aliasAlert());
        assertEquals("Boton de panico", ((AlertBean) list.getItemAtPosition(2)).get_aliasAlert());
        assertEquals("Entrada a geocerca", ((AlertBean) list.getItemAtPosition(17)).get_aliasAlert());

        // Past the last page: none, and the refresh ends all the same.
        pull(list);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay alertas disponibles", dialogText());
        // The refresh ended: the header is back to its resting label, with the time of the pull.
        assertTrue(header(list).startsWith(app.getString(R.string.pull_to_refresh_pull_label) + "\n"));

        // Its view made again loads the newest page, not the last one pulled.
        Fragment alertas = home.getFragmentManager().findFragmentById(R.id.content_frame);
        // Detach and attach with commitNow rebuild the fragment's view at once. 16 is the header
        // plus the 15 newest alerts.
        home.getFragmentManager().beginTransaction().detach(alertas).commitNow();
        home.getFragmentManager().beginTransaction().attach(alertas).commitNow();
        Backend.await(() -> list.getAdapter().getCount() == 16);
        assertEquals("Entrada a geocerca", text(list, 14, R.id.textview_alert_name));

        ShadowAlertDialog.reset();
        // Unit 105 has no alerts, so opening Alertas for it shows the empty message.
        Backend.focus(app, false, "105");
        open(1);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay alertas disponibles", dialogText());
    }

    @Test
    public void mensajeListsOfficeRightUnitLeftAndPullsOlder() {
        Backend.focus(app, false, "101");
        ListView list = open(4);
        Backend.await(() -> list.getChildCount() > 1);
        assertEquals("Tracto 101", text(home, R.id.texview_alias));
        // One is subtracted for the header, leaving 4 messages, oldest first.
        assertEquals(4, list.getAdapter().getCount() - 1);
        assertEquals("Carga lista en Saltillo, anden 4", text(list, 0, R.id.msj_contenido));
        assertEquals("Llegando al patio, sin novedad", text(list, 3, R.id.msj_contenido));
        TextView office = row(list, 0).findViewById(R.id.msj_contenido);
        TextView unit = row(list, 3).findViewById(R.id.msj_contenido);
        // Only the horizontal part of the gravity is compared. Office messages sit right on a blue
        // bubble, and unit messages sit left on a translucent one.
        assertEquals(Gravity.RIGHT, office.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, unit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(R.drawable.bg_blue_msj, icon(office));
        assertEquals(R.drawable.bg_withe_transluced, icon(unit));
        assertTrue(text(list, 3, R.id.msj_fecha).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        Backend.focus(app, false, "105");
        ListView longer = open(4);
        Backend.await(() -> longer.getChildCount() > 1);
        // Fifteen messages at first. After the pull, 17 means two older ones were inserted above.
        assertEquals(15, longer.getAdapter().getCount() - 1);
        failPull(longer);
        pull(longer);
        Backend.await(() -> longer.getAdapter().getCount() == 17);
        assertEquals("Unidad lista en Nuevo Laredo", ((MessageBean) longer.getItemAtPosition(1)).getPlainMsg().getBody());
        assertEquals("Ruta asignada: Nuevo Laredo - Monterrey", ((MessageBean) longer.getItemAtPosition(2)).getPlainMsg().getBody());

        // Unit 104 has no messages, so opening Mensaje shows the empty message.
        Backend.focus(app, false, "104");
        open(4);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No hay mensajes disponibles", dialogText());
    }

    @Test
    public void sendingRefusesBlankTextThenSendsAndReloads() {
        Backend.focus(app, false, "103");
        ListView list = open(4);
        Backend.await(() -> list.getChildCount() > 1);
        EditText box = home.findViewById(R.id.edit_text_mensaje);
        View send = home.findViewById(R.id.btn_enviar_msj);
        // Both the empty and the whitespace-only text must be refused with the invalid_message
        // toast.
        for (String blank : new String[]{"", "   "}) {
            box.setText(blank);
            send.performClick();
            assertEquals(app.getString(R.string.invalid_message), ShadowToast.getTextOfLatestToast());
        }
        box.setText("Favor de confirmar entrega");
        send.performClick();
        // Both counts are awaited so the reloaded list is laid out before its rows are read. The
        // box is cleared after a successful send.
        Backend.await(() -> list.getAdapter().getCount() == 4 && list.getChildCount() == 4);
        assertEquals("", box.getText().toString());
        // The blanks never reached the server: only the new message was added, at the bottom.
        assertEquals("Favor de confirmar entrega", text(list, 2, R.id.msj_contenido));
    }

    /** Types in the action bar's search box and waits for the list of results. */
    private ListView search(String alias) {
        // Opens the search box in the action bar before typing.
        shadowOf(home).clickMenuItem(R.id.action_search);
        Backend.typeSearch(home, alias);
        // The trailer result list existing marks the search as done.
        Backend.await(() -> home.findViewById(R.id.lista_remolques) != null);
        return home.findViewById(R.id.lista_remolques);
    }

    /** A search finding trailers only lists them; the pick is focused back in Monitoreo. */
    @Test
    public void mensajeOpensTheBoxAndSearchFromHistorialAndAlertasFocusesThePick() {
        Backend.focus(app, false, "101");
        open(4);
        shadowOf(home).clickMenuItem(R.id.action_search);
        // Search replaces the action bar's custom view with a ViewSearch.
        assertTrue(home.getActionBar().getCustomView() instanceof ViewSearch);
        // Closing the empty box gives the title back.
        home.getActionBar().getCustomView().findViewById(R.id.image_search_clear).performClick();
        assertEquals("Mensajes", text(home.getActionBar().getCustomView(), R.id.textview_title_header));

        // Row 2 is Historial. Searching "Caja" there lists two trailers, and back pops the
        // results.
        pick(2);
        assertEquals(2, search("Caja").getAdapter().getCount());
        home.onBackPressed();
        idle();

        pick(1);
        ListView results = search("Caja");
        // From Alertas the results cover the whole window in android.R.id.content.
        assertTrue(home.getFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentSearchAutos);
        assertEquals(2, results.getAdapter().getCount());
        // Taps the second result. It becomes the serialized unit, and home returns to Monitoreo
        // with an empty back stack.
        shadowOf(results).performItemClick(1);
        idle();
        assertEquals("Caja 202", ((TrailerBean) Serializer.loadSerializedObject(app)).getAlias());
        assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentMonitoreo);
        assertEquals(0, home.getFragmentManager().getBackStackEntryCount());
    }
}
