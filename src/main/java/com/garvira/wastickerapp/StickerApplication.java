/*
 * Runs once per process before any screen: it creates an AppOpenManager without keeping it, then
 * starts the first shared interstitial load.
 */
package com.garvira.wastickerapp;

import android.app.Application;

/**
 * Starts the app-open ads and loads the first interstitial that the screens share.
 */
public class StickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
        AdHelper.loadAd(this);
    }
}
