// Stand-in (stubs/) for Google Mobile Ads' InterstitialAd, answering "no fill": no load succeeds,
// so none exists here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
