// Stand-in (stubs/) for Google Mobile Ads' AdManagerAdRequest (short name), answering "no fill"; a_3
// is its builder, c() builds.
package com.google.android.gms.ads.admanager;

public class a_2 extends AdManagerAdRequest {
    public static class a_3 {
        public a_2 c() { return new a_2(); }
    }
}
