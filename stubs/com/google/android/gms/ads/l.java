// Stand-in (stubs/) for Google Mobile Ads' FullScreenContentCallback (short name), answering "no
// fill": b() dismissed, c(a_2) failed to show, e() shown. No ad is ever shown, so none is called.
package com.google.android.gms.ads;

public class l {
    public void b() {}

    public void c(a_2 adError) {}

    public void e() {}
}
