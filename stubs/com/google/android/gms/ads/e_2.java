// Stand-in (stubs/) for Google Mobile Ads' AdLoader (short name), answering "no fill": a(f_2) loads;
// its builder a_2 takes c(on loaded), g(options), e(AdListener) and a() builds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.b_2;

public class e_2 extends AdLoader {
    e_2(AdListener listener) { super(listener); }

    public void a(f_2 request) { loadAd(request); }

    public static class a_2 extends AdLoader.Builder {
        public a_2(Context context, String adUnitId) { super(context, adUnitId); }

        public a_2 c(b_2.c_3 onLoaded) { return this; }

        public a_2 g(com.google.android.gms.ads.nativead.c_2 options) { return this; }

        public a_2 e(c_2 listener) {
            withAdListener(listener);
            return this;
        }

        public e_2 a() { return new e_2(listener); }
    }
}
