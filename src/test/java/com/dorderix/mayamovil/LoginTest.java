/*
 * Exercises ActivityLogin's login and restore-password screens against the Backend replacement
 * server on Robolectric's main looper. Requests run on worker threads and post their answers to
 * the main thread. Each test therefore either waits with Backend.await until an answer's visible
 * effect appears, or uses clickAndAwaitAnswer to let the threads finish while their answer stays
 * queued, to check what happens when the screen is left first. The helpers open, click and screen
 * idle the looper so splash delays, fragment transitions and toasts settle before views, toasts,
 * dialogs or started activities are read.
 */
package com.dorderix.mayamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderix.mayamovil.activities.ActivityHome;
import com.dorderix.mayamovil.fragments.FragmentLogin;
import com.dorderix.mayamovil.fragments.FragmentRestorePassword;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.widgets.ViewDialogTitle;

import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in and restore password through ActivityLogin's screens against the backend replacement,
 * and the start's branch to home when the user is already logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Toast text shown when the server refuses the credentials; the wrong-password case waits
     * until it is the latest toast.
     */
    private static final String REFUSED = "Codigo de cliente, usuario o contrasena incorrectos";

    private Application app;
    private ActivityController<ActivityLogin> controller;
    private ActivityLogin activity;

    @Before
    public void setUp() {
        // Comes first because it sets mayamovil.url, which the app reads when URLService loads.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void startGoesHomeWhenAlreadyLoggedInUnlessLeftDuringTheSplash() {
        Backend.login(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(ActivityLogin.class, launch).setup();
        // Leaves during the splash; with an empty fragment back stack FrameworkBack just finishes
        // the activity, and after the destroy four seconds of idling let any delayed step run,
        // which must start nothing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second launch left alone goes on to home and finishes itself, because Backend.login
        // stored the logged-in flag.
        open(launch);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginOpensHomeStoresSessionAndIsOfferedNextTime() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        fill(R.id.edittext_codigo_cliente, "DEMO");
        fill(R.id.edittext_nombre_usuario, "admin");
        fill(R.id.edittext_contrasena, "demo123");
        click(R.id.button_enviar);
        // The answer arrives from a worker thread; peek leaves the intent queued for the get on
        // the next line.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityHome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(UserPreference.isLoggedUser(app));
        assertNotNull(UserPreference.getToken(app));

        // Next time (back from home's log out) the code, then the name, then the password are offered.
        open(new Intent(app, ActivityLogin.class).putExtra("logout", true));
        // Typing D and picking the first offer must give DEMO, the code saved by the successful
        // login above.
        AutoCompleteTextView code = pick(R.id.edittext_codigo_cliente, "D");
        assertEquals("DEMO", code.getText().toString());
        pick(R.id.edittext_nombre_usuario, "a");
        assertEquals("admin", text(R.id.edittext_nombre_usuario));
        // Picking the name alone also fills the password field.
        assertEquals("demo123", text(R.id.edittext_contrasena));
    }

    /** Left before the answer has run: it is dropped and home does not open. */
    @Test
    public void loginLeftBeforeTheAnswerOpensNothing() throws Exception {
        open(new Intent(app, ActivityLogin.class).putExtra("logout", true));
        fill(R.id.edittext_codigo_cliente, "DEMO");
        fill(R.id.edittext_nombre_usuario, "admin");
        fill(R.id.edittext_contrasena, "demo123");
        // The request thread has finished, but its answer stays queued on the main looper until
        // the idle below, which runs only after the activity is destroyed.
        clickAndAwaitAnswer(R.id.button_enviar);
        activity.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordAndClears() {
        open(new Intent(app, ActivityLogin.class).putExtra("logout", true));
        // With every field empty only the code error is shown, so the fields are checked in the
        // order code, name, password.
        click(R.id.button_enviar);
        assertNothingSent(R.string.invalid_code);
        fill(R.id.edittext_codigo_cliente, "DEMO");
        click(R.id.button_enviar);
        assertNothingSent(R.string.invalid_name);
        fill(R.id.edittext_nombre_usuario, "admin");
        // A password of only spaces is refused like an empty one.
        fill(R.id.edittext_contrasena, "  ");
        click(R.id.button_enviar);
        assertNothingSent(R.string.invalid_pass);

        fill(R.id.edittext_contrasena, "otra");
        click(R.id.button_enviar);
        // Only a complete form reaches the server; it answers with REFUSED, and the buttons come
        // back with no login stored and no activity started.
        Backend.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttons_container).getVisibility());
        assertFalse(UserPreference.isLoggedUser(app));
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.button_limpiar);
        // The joined text is empty only if all three fields were cleared.
        assertEquals("", text(R.id.edittext_codigo_cliente) + text(R.id.edittext_nombre_usuario) + text(R.id.edittext_contrasena));
    }

    @Test
    public void restorePasswordShowsServerAnswerBackOnLogin() throws Exception {
        open(new Intent(app, ActivityLogin.class).putExtra("logout", true));
        click(R.id.textview_go_to_restore);
        assertTrue(screen() instanceof FragmentRestorePassword);
        click(R.id.button_cancelar);
        assertTrue(screen() instanceof FragmentLogin);

        // Back on login before the answer has run: it is dropped, and login stays.
        click(R.id.textview_go_to_restore);
        fill(R.id.edittext_codigo_cliente, "DEMO");
        fill(R.id.edittext_email_usuario, "admin@transportesdemo.example");
        clickAndAwaitAnswer(R.id.button_enviar);
        activity.onBackPressed();
        assertTrue(screen() instanceof FragmentLogin);
        assertFalse(activity.isFinishing());
        // No dialog at all shows that the dropped answer never displayed its result.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(R.id.textview_go_to_restore);
        fill(R.id.edittext_codigo_cliente, "DEMO");
        fill(R.id.edittext_email_usuario, "admin@transportesdemo.example");
        click(R.id.button_enviar);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The expected text is the dialog title, a colon and a space, then the message body.
        assertEquals("Exito: Se enviaron las instrucciones para recuperar la contrasena a admin@transportesdemo.example",
                dialogText());
        assertTrue(screen() instanceof FragmentLogin);
    }

    @Test
    public void restoreRefusesEmptyCodeBadEmailAndUnknownEmail() {
        open(new Intent(app, ActivityLogin.class).putExtra("logout", true));
        click(R.id.textview_go_to_restore);
        fill(R.id.edittext_email_usuario, "admin@transportesdemo.example");
        click(R.id.button_enviar);
        assertNothingSent(R.string.invalid_code);
        fill(R.id.edittext_codigo_cliente, "DEMO");
        // An address with nothing after the @ is refused before any request is sent.
        fill(R.id.edittext_email_usuario, "admin@");
        click(R.id.button_enviar);
        assertNothingSent(R.string.invalid_email);

        // A well-formed address that the server does not know is sent and refused; the form stays
        // on the restore screen with its buttons usable again.
        fill(R.id.edittext_email_usuario, "nadie@otra.example");
        click(R.id.button_enviar);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error: El correo no pertenece a un usuario de ese cliente", dialogText());
        assertTrue(screen() instanceof FragmentRestorePassword);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttons_container).getVisibility());
    }

    /** Launches ActivityLogin and lets the splash (if any) and the fragment animations end. */
    private void open(Intent intent) {
        controller = Robolectric.buildActivity(ActivityLogin.class, intent).setup();
        activity = controller.get();
        // Four seconds of main-looper time let the splash delay and the fragment animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * Clicks, then waits for the request threads that the click started: their answer is posted
     * to the main thread but does not run before the main looper is idled.
     */
    private void clickAndAwaitAnswer(int id) throws InterruptedException {
        // Snapshot of live threads; any thread missing from it after the click was started by the
        // click.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity.findViewById(id).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                // Waits up to 10 s for each new thread without idling the main looper, so the
                // answer it posted is still waiting there.
                thread.join(10000);
            }
        }
    }

    private Object screen() {
        // One second of looper time lets a pending fragment transaction complete before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getFragmentManager().findFragmentById(R.id.container_fragment_login);
    }

    private void fill(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles through screen so that transitions and toasts caused by the click are in place;
        // the fragment it returns is ignored.
        screen();
    }

    /**
     * Types the start of a value and picks the first offer of the autocomplete's drop-down. The
     * drop-down is opened by hand: the Robolectric host's window never reports itself visible, so
     * the filtering (which runs) does not open it.
     */
    private AutoCompleteTextView pick(int id, String typed) {
        AutoCompleteTextView field = (AutoCompleteTextView) activity.findViewById(id);
        field.setText(typed);
        field.showDropDown();
        ListView offers = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Clicking position 0 of the popup's list, with a row built by its adapter, selects the
        // first offer as a tap would.
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
        return field;
    }

    /** The field's toast showed and the form did not start a request. */
    private void assertNothingSent(int toast) {
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttons_container).getVisibility());
        // Buttons still visible and the progress bar gone mean that no request was started.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title comes from the ViewDialogTitle set as custom title and the message from the
        // text_message view; for example, a title of Error and the server's message give the Error
        // text expected above.
        ShadowAlertDialog shadow = shadowOf(dialog);
        return ((ViewDialogTitle) shadow.getCustomTitleView()).getTextview().getText() + ": "
                + ((TextView) shadow.getView().findViewById(R.id.text_message)).getText();
    }
}
