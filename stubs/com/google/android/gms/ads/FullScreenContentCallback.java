// Stand-in (stubs/) for Google Mobile Ads' FullScreenContentCallback, answering "no fill": no ad is
// ever shown, so none is called.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
