// Stand-in (stubs/) for Google Mobile Ads' AdManagerAdView (banner), answering "no fill": loadAd
// reaches the AdListener set by then, later, on the main thread; the view stays empty.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private AdListener listener;

    public AdManagerAdView(Context context) { super(context); }

    public AdManagerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdSizes(AdSize... sizes) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Needs no ad size or unit id first, while the library throws IllegalStateException when
     * either is unset.
     */
    public void loadAd(AdManagerAdRequest request) {
        LoadAdError.noFill(error -> { if (listener != null) listener.onAdFailedToLoad(error); });
    }
}
