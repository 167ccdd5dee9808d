/*
 * Keeps one app-open ad loaded and shows it whenever the whole process returns to the foreground.
 * The constructor subscribes the instance to activity callbacks, which track the activity to show
 * in, and to the process lifecycle, whose ON_START calls showAdIfAvailable. A show attempt with no
 * ad held starts a load instead, and dismissing a shown ad clears it and loads the next one, so
 * loading and showing alternate. The unit id and the showing flag are static and shared by every
 * instance.
 */
package com.garvira.wastickerapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static but written by the constructor, so the most recently built instance decides the unit
     * that every instance loads from.
     */
    private static String adUnitId = "";
    private AppOpenAd appOpenAd = null;
    /**
     * Turns true only when the SDK reports the ad on screen, and false again on dismissal.
     */
    private static boolean isShowingAd = false;
    private final StickerApplication application;
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(StickerApplication application) {
        this.application = application;
        this.adUnitId = application.getResources().getString(R.string.aopenad);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdManagerAdRequest buildAdRequest() {
        return new AdManagerAdRequest.Builder().build();
    }

    /**
     * Returns at once while an ad is held. Nothing records a pending request, so each call made
     * before onAdLoaded fires starts another load, and the last ad to arrive is the one kept.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    // A failed load leaves appOpenAd null, so the next showAdIfAvailable falls
                    // into its else branch and tries again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdManagerAdRequest request = buildAdRequest();
        AppOpenAd.load(
                this.application, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // While an ad is on screen the flag blocks a second show, and the else branch's loadAd
        // then returns at once because the ad is still held.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before loadAd matters, because loadAd returns early
                            // while appOpenAd is non-null.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        // A failed show drops the spent ad, so the next showAdIfAvailable call
                        // loads a new one.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show() so it receives this showing's events.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one other than the stored activity.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Fires on the process-wide ON_START, which ProcessLifecycleOwner sends when the app's first
     * activity starts, not on each activity's start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
