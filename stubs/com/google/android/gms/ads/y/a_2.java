// Stand-in (stubs/) for Google Mobile Ads' AppOpenAd (short name), answering "no fill": the static
// c(...) load answers a_3.a(m) later, on the main thread; d(l) sets the callback, e(Activity) shows.
package com.google.android.gms.ads.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public abstract class a_2 {
    public abstract void d(l callback);

    public abstract void e(Activity activity);

    public static void c(Context context, String adUnitId,
            com.google.android.gms.ads.admanager.a_2 request, int orientation, a_3 callback) {
        m.noFill(callback::a);
    }

    /** The load callback: a(m) failed, b(a_2) loaded. */
    public abstract static class a_3 {
        public void a(m loadAdError) {}

        public void b(a_2 ad) {}
    }
}
