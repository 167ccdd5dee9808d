// Stand-in (stubs/) for Google Mobile Ads' FullScreenContentCallback, answering "no fill": the short
// names of l call the long ones, so either override works.
package com.google.android.gms.ads;

public class FullScreenContentCallback extends l {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}

    @Override
    public void b() { onAdDismissedFullScreenContent(); }

    @Override
    public void c(a_2 adError) { onAdFailedToShowFullScreenContent(adError); }

    @Override
    public void e() { onAdShowedFullScreenContent(); }
}
