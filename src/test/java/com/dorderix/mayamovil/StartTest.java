/*
 * Drives the app's cold start through the launcher intent under Robolectric. The launch activity
 * is built and set up, and the location permission it requests is granted through the shadow
 * application and then reported back to the activity by hand. The main looper is idled so the
 * splash fragment attaches. Advancing the paused looper clock past the splash delay lets the login
 * fragment replace it. When the mayamovil.screenshot property names a file, the decor view is
 * drawn into a bitmap and written there as PNG.
 */
package com.dorderix.mayamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dorderix.mayamovil.fragments.FragmentLogin;
import com.dorderix.mayamovil.fragments.FragmentSplash;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start as the launcher does it: the location permission is asked and granted, the
 * splash shows for 3 s, then login. With -Dmayamovil.screenshot=FILE the screen reached is saved
 * as a PNG (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherAsksLocationThenSplashThenLogin() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so the permission request
        // made during start-up is already recorded by the shadow when the next line reads it.
        ActivityController<ActivityLogin> controller = Robolectric.buildActivity(ActivityLogin.class, launch).setup();
        ActivityLogin activity = controller.get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Granting in the shadow application does not call the activity back. The result is
        // therefore delivered by hand with the request's own code and permissions, as after a real
        // permission dialog.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // idle() runs only what is due now, so the splash must already be attached before any
        // simulated time passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container_fragment_login) instanceof FragmentSplash);

        // Four seconds gives the 3 s splash switch a margin past its due time on the paused looper
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container_fragment_login) instanceof FragmentLogin);
        assertNotNull(activity.findViewById(R.id.button_enviar));

        String screenshot = System.getProperty("mayamovil.screenshot");
        if (screenshot != null) {
            View root = activity.getWindow().getDecorView();
            // Sized to the decor view's laid-out width and height. The class's native graphics
            // mode is what makes draw() put real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
