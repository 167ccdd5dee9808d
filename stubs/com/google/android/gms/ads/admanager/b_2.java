// Stand-in (stubs/) for Google Mobile Ads' AdManagerInterstitialAd (short name), answering "no fill":
// the static f(...) load answers c_2.a(m) later, on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.m;

public abstract class b_2 extends com.google.android.gms.ads.d0.a_2 {
    public static void f(Context context, String adUnitId, a_2 request, c_2 callback) {
        m.noFill(callback::a);
    }
}
