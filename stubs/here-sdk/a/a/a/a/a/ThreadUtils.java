/*
 * Stand-in for the HERE SDK's internal ThreadUtils: runs work on the main thread, as RouteManager
 * posts its error notices and the stand-in engine its answers.
 */
package a.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    /**
     * Runs the runnable on the main looper, after the caller returns.
     */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
