// Stand-in (stubs/) for Google Mobile Ads' LoadAdError (short name), answering "no fill": every
// load's failure callback gets one, later, on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class m extends LoadAdError {
    public m(int code, String message) { super(code, message); }

    /** Answers a load with "no fill" (code 3) through failure, posted to the main thread. */
    public static void noFill(Consumer<m> failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", "No fill.");
            failure.accept(new m(3, "No fill."));
        });
    }
}
