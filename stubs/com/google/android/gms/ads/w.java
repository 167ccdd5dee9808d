// Stand-in (stubs/) for Google Mobile Ads' VideoController (short name), answering "no fill": a() has
// video, b(a_2) sets the video callbacks (a_2.a(): video ended). It never exists here.
package com.google.android.gms.ads;

public abstract class w {
    public abstract boolean a();

    public abstract void b(a_2 callbacks);

    public abstract static class a_2 {
        public void a() {}
    }
}
