// Stand-in (stubs/) for Google Mobile Ads' NativeAd, answering "no fill": the long getters call the
// short ones of b_2. None exists here.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd extends b_2 {
    public String getAdvertiser() { return a(); }

    public String getBody() { return b(); }

    public String getCallToAction() { return c(); }

    public String getHeadline() { return d(); }

    public Image getIcon() { return e(); }

    public Double getStarRating() { return h(); }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public Drawable a() { return getDrawable(); }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
