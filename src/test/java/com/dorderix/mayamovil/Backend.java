package com.dorderix.mayamovil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.preferences.UserPreference;
import com.dorderix.mayamovil.request.RequestLogin;
import com.dorderix.mayamovil.request.RequestLogout;
import com.dorderix.mayamovil.request.RequestTrailerDetail;
import com.dorderix.mayamovil.request.RequestVehicleDetail;
import com.dorderix.mayamovil.serializer.Serializer;

import java.util.concurrent.Callable;

import mayaserver.BackendServer;

/**
 * The backend replacement (stubs/server) on a free port of this machine, started once for the
 * whole run; the app reaches it through the mayamovil.url setting, which must be set before
 * URLService loads. Also waits for the app's worker threads to post their results.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized void start() {
        if (server == null && System.getProperty("mayamovil.url") == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mayamovil.url", "http://localhost:" + server.getPort() + "/maya-rest-services");
        }
    }

    /** Logs in as the seed's admin the way the login screen does, so the token is known. */
    public static void login(Context context) {
        start();
        final ResponseBean[] reply = new ResponseBean[1];
        RequestLogin login = new RequestLogin(context);
        login.setParams("DEMO", "admin", "demo123");
        login.execute(new Callbacks() {
            @Override
            public void onBeanParsed(ResponseBean bean) {
                reply[0] = bean;
            }
        });
        if (reply[0] == null || !"0".equals(reply[0].getResponseCode())) {
            throw new IllegalStateException("login refused");
        }
        UserPreference.setIsLoggedUser(context, true);
    }

    /** Closes the session on the server, as a log out elsewhere would: requests are refused. */
    public static void closeSession(Context context) {
        new RequestLogout(context).execute(new Callbacks() {
            @Override
            public void onBeanParsed(ResponseBean bean) {
            }
        });
    }

    /** Logged in, past the first-launch walkthrough, location granted: home opens on its screens. */
    public static void loginPastWalkthrough(Application app) {
        login(app);
        app.getSharedPreferences("PrefMayamovil", 0).edit().putBoolean("isFirstTime", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Focuses a unit the way ReceiverPush does: fetched from the server and saved by Serializer. */
    public static void focus(Context context, boolean trailer, String id) {
        Callbacks save = bean -> Serializer.saveObject(context, trailer ? bean.getTrailers().get(0) : bean.getVehicles().get(0));
        if (trailer) {
            RequestTrailerDetail request = new RequestTrailerDetail(context);
            request.setParams(id);
            request.execute(save);
        } else {
            RequestVehicleDetail request = new RequestVehicleDetail(context);
            request.setParams(id);
            request.execute(save);
        }
    }

    /** Types the alias in the action bar's search box and presses the keyboard's search key. */
    public static void typeSearch(Activity home, String alias) {
        EditText box = home.getActionBar().getCustomView().findViewById(R.id.edittext_search_custom);
        box.setText(alias);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Runs the main looper until the condition holds (the app's requests run on threads). */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
