// Stand-in (stubs/) for Google Mobile Ads' AdListener, answering "no fill": loads call
// onAdFailedToLoad; l() (loaded, short name) calls onAdLoaded, so either override works.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdLoaded() {}

    public void l() { onAdLoaded(); }
}
