// Stand-in (stubs/) for Google Mobile Ads' InterstitialAd (short name), answering "no fill": e(Activity)
// shows, c(l) sets the FullScreenContentCallback. No load succeeds, so none exists here.
package com.google.android.gms.ads.d0;

import android.app.Activity;

import com.google.android.gms.ads.l;

public abstract class a_2 {
    public abstract void e(Activity activity);

    public abstract void c(l callback);
}
