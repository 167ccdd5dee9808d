// Stand-in (stubs/) for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (short name), answering
// "no fill": a(m) failed, b(b_2) loaded.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.m;

public abstract class c_2 {
    public void a(m loadAdError) {}

    public void b(b_2 interstitialAd) {}
}
