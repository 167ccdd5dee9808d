package com.garvira.wastickerapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j;
import androidx.lifecycle.s;
import androidx.lifecycle.t;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.y.a_2;

public class AppOpenManager implements j, Application.ActivityLifecycleCallbacks {
    /**
     * adUnitId and isShowingAd are static, so every instance shares them, and each construction
     * overwrites adUnitId.
     */
    private static String adUnitId = "";
    private a_2 appOpenAd = null;
    private static boolean isShowingAd = false;
    private final StickerApplication application;
    private Activity currentActivity;
    private a_2.a_3 loadCallback;

    public AppOpenManager(StickerApplication application) {
        this.application = application;
        this.adUnitId = application.getResources().getString(R.string.aopenad);
        application.registerActivityLifecycleCallbacks(this);
        // Registers as an observer so the ON_START-annotated onStart below is called.
        t.k().a().a(this);
    }

    private com.google.android.gms.ads.admanager.a_2 buildAdRequest() {
        return new com.google.android.gms.ads.admanager.a_2.a_3().c();
    }

    public void loadAd() {
        // Only one loaded ad is held. A new load starts only after the current one is cleared on
        // dismissal.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(a_2 ad) {
                        appOpenAd = ad;
                    }

                    // On failure appOpenAd stays null, so the next showAdIfAvailable call takes
                    // the else branch and loads again.
                    @Override
                    public void a(m loadAdError) {
                    }
                };
        com.google.android.gms.ads.admanager.a_2 request = buildAdRequest();
        a_2.c(
                this.application, adUnitId, request,
                1, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            l fullScreenContentCallback =
                    new l() {
                        @Override
                        public void b() {
                            // The spent ad and the flag are cleared before loadAd(). Otherwise
                            // isAdAvailable() would still be true and the reload would return at
                            // once.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        // A failed show drops the spent ad, so the next showAdIfAvailable call
                        // loads a new one.
                        @Override
                        public void c(com.google.android.gms.ads.a_2 adError) {
                            appOpenAd = null;
                        }

                        @Override
                        public void e() {
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before e() so it receives this showing's events.
            appOpenAd.d(fullScreenContentCallback);
            // Shown over the activity last started or resumed. This is null after any activity is
            // destroyed.
            appOpenAd.e(currentActivity);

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
        // Cleared when any activity is destroyed, not only the current one.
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
     * Runs on every ON_START of the observed lifecycle, then logs.
     */
    @s(g_2.b_2.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
