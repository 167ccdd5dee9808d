// Stand-in (stubs/) for Google Mobile Ads' AdManagerInterstitialAdLoadCallback, answering "no fill".
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}
}
