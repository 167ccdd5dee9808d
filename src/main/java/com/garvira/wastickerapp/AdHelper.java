package com.garvira.wastickerapp;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.m;

/**
 * Holds the interstitial that the screens show before they move on. interstitialAd stays null
 * until one loads.
 */
public class AdHelper {
    public static com.google.android.gms.ads.d0.a_2 interstitialAd;

    public static void loadAd(Context context) {
        com.google.android.gms.ads.admanager.a_2 adRequest = new com.google.android.gms.ads.admanager.a_2.a_3().c();
        com.google.android.gms.ads.admanager.b_2.f(context, context.getString(R.string.afull), adRequest,
                new com.google.android.gms.ads.admanager.c_2() {
                    @Override
                    public void a(m loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void b(com.google.android.gms.ads.admanager.b_2 ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Shows the held interstitial, or loads the next one when none is held.
     */
    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.e(activity);
        } else {
            loadAd(activity);
        }
    }
}
