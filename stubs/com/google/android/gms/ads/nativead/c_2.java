// Stand-in (stubs/) for Google Mobile Ads' NativeAdOptions (short name), answering "no fill"; a_2 is
// its builder: g(video options), a() builds.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.x;

public class c_2 extends NativeAdOptions {
    public static class a_2 {
        public a_2 g(x videoOptions) { return this; }

        public c_2 a() { return new c_2(); }
    }
}
