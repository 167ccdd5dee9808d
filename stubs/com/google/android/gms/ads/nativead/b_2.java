// Stand-in (stubs/) for Google Mobile Ads' NativeAd (short name), answering "no fill": a() advertiser,
// b() body, c() call to action, d() headline, e() icon, f() media, h() star rating. None exists here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.n;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract NativeAd.Image e();

    public abstract n f();

    public abstract Double h();

    /** The loaded listener (short name). */
    public interface c_3 {
        void a(b_2 nativeAd);
    }
}
