/*
 * Polls a condition for up to 20 seconds, idling the main looper before each check so results that
 * background threads posted are delivered.
 */
package com.teltevan.superclean;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Waits for work the app runs on real threads (AsyncTask, loaders, RxJava's io scheduler) while
 * running the paused main looper.
 */
public final class TestUtil {
    private TestUtil() {
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks such as onPostExecute that a worker has posted, which a
            // paused looper would otherwise hold back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives the real threads time to progress; on timeout the test fails instead
            // of returning.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
