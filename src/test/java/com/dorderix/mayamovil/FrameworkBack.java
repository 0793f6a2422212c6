package com.dorderix.mayamovil;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's ShadowActivity makes Activity.onBackPressed a plain finish(). The app relies on
 * the framework's Back, which first pops the fragment back stack (ActivityHome.onBackPressed,
 * the search list closed by picking a unit); with nothing to pop, the system finishes the
 * activity. Set for every test in robolectric.properties.
 */
@Implements(Activity.class)
public class FrameworkBack extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        if (activity.getFragmentManager().getBackStackEntryCount() > 0) {
            reflector(Back.class, activity).onBackPressed();
        } else {
            activity.finish();
        }
    }

    @ForType(Activity.class)
    interface Back {
        @Direct
        void onBackPressed();
    }
}
