// Stand-in (stubs/) for Google Mobile Ads' LoadAdError, answering "no fill": every load's failure
// callback gets one, later, on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }

    /** Answers a load with "no fill" (code 3) through failure, posted to the main thread. */
    public static void noFill(Consumer<LoadAdError> failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", "No fill.");
            failure.accept(new LoadAdError(3, "No fill."));
        });
    }
}
