/*
 * Posts a callback to the main looper after a delay, so it may touch views whatever thread calls
 * runAfterDelay.
 */
package com.raldario.kemohdmovies.utilities;

import android.os.Handler;
import android.os.Looper;

public class CallbackHelper {
    /**
     * Single-method hook run once the delay has passed.
     */
    public interface Callback {
        void onComplete();
    }

    /**
     * Calls callback.onComplete() on the main thread after delayMillis.
     */
    public static void runAfterDelay(long delayMillis, final Callback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        }, delayMillis);
    }
}
