/*
 * Keeps one interstitial for the whole process in a static field that every screen shares.
 * loadAd() starts an asynchronous load whose callback either stores the ad or clears the field.
 * showAd() shows what is held, or starts a load when nothing is held. The application calls
 * loadAd() at start, so an ad may already be waiting when a screen first calls showAd().
 */
package com.garvira.wastickerapp;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial that the screens show before they move on. interstitialAd stays null
 * until one loads.
 */
public class AdHelper {
    public static InterstitialAd interstitialAd;

    public static void loadAd(Context context) {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The ad unit comes from the string resource afull. The callback runs later, so the field
        // is still unchanged when this method returns.
        AdManagerInterstitialAd.load(context, context.getString(R.string.afull), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Shows the held interstitial, or loads the next one when none is held.
     */
    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            // This call shows nothing; only a later call can show the ad this load brings.
            loadAd(activity);
        }
    }
}
