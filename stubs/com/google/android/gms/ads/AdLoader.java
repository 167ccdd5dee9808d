// Stand-in (stubs/) for Google Mobile Ads' AdLoader (native ads), answering "no fill": every load
// reaches the AdListener's onAdFailedToLoad later, on the main thread; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        LoadAdError.noFill(error -> { if (listener != null) listener.onAdFailedToLoad(error); });
    }

    public static class Builder {
        AdListener listener;

        public Builder(Context context, String adUnitId) {}

        /**
         * The listener is dropped, so onNativeAdLoaded never runs, while the library hands each
         * loaded native ad to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(listener); }
    }
}
