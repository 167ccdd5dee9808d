// Stand-in (stubs/) for Google Mobile Ads' AdListener, answering "no fill": loads call
// onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdLoaded() {}
}
