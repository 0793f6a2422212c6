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
 * the search list closed by picking a unit), so with @Config(shadows = FrameworkBack.class) the
 * framework's own onBackPressed runs.
 */
@Implements(Activity.class)
public class FrameworkBack extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        reflector(Back.class, activity).onBackPressed();
    }

    @ForType(Activity.class)
    interface Back {
        @Direct
        void onBackPressed();
    }
}
