// Stand-in (stubs/) for Google Mobile Ads' AdRequest (short name), answering "no fill"; a_2 is its
// builder, c() builds.
package com.google.android.gms.ads;

public class f_2 extends AdRequest {
    public static class a_2 {
        public f_2 c() { return new f_2(); }
    }
}
