// Stand-in (stubs/) for Google Mobile Ads' VideoOptions (short name), answering "no fill"; a_2 is its
// builder: b(start muted), a() builds.
package com.google.android.gms.ads;

public class x {
    public static class a_2 {
        public a_2 b(boolean startMuted) { return this; }

        public x a() { return new x(); }
    }
}
