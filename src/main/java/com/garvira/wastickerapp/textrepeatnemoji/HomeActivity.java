package com.garvira.wastickerapp.textrepeatnemoji;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.d0.a_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.w;
import com.google.android.gms.ads.x;
import com.garvira.wastickerapp.AdHelper;
import com.garvira.wastickerapp.FirstStickerListActivity;
import com.garvira.wastickerapp.R;

import java.util.Objects;

public class HomeActivity extends androidx.appcompat.app.c_2 {


    /**
     * Runs when an ad arrives. The swap is posted to mNativeLayout so it runs on the thread that
     * owns the views. removeAllViews leaves only the newest ad in the container.
     */
    private void populateNativeAd(
            LinearLayout mNativeLayout, com.google.android.gms.ads.nativead.b_2 nativeAd) {


        NativeAdView adView =
                (NativeAdView) ((LayoutInflater)
                        getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.native_medium, null);
        bindNativeAdViews(nativeAd, adView);
        mNativeLayout.post(
                () -> {

                    mNativeLayout.removeAllViews();
                    mNativeLayout.addView(adView);
                });
    }

    /**
     * Called from the worker thread started in onCreate. Every view change it triggers goes
     * through populateNativeAd's post.
     */
    private void loadNativeAd(LinearLayout mNativeLayout) {
        com.google.android.gms.ads.e_2.a_2 builder =
                new com.google.android.gms.ads.e_2.a_2(this, getString(R.string.aadvance_native));
        builder.c(nativeAd -> populateNativeAd(mNativeLayout, nativeAd));

        x videoOptions = new x.a_2().b(false).a();

        com.google.android.gms.ads.nativead.c_2 adOptions =
                new com.google.android.gms.ads.nativead.c_2.a_2().g(videoOptions).a();

        builder.g(adOptions);

        com.google.android.gms.ads.e_2 adLoader =
                builder.e(
                                new com.google.android.gms.ads.c_2() {

                                })
                        .a();

        // The ad request starts here; a loaded ad is handed to populateNativeAd.
        adLoader.a(new f_2.a_2().c());


    }

    /**
     * When a cached interstitial exists, navigation waits for its dismiss or failure callback;
     * otherwise the screen opens at once. A new ad is requested only after a dismiss, not after a
     * failure.
     */
    private void openRepeatScreen(View v) {
        a_2 interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.e(this);
            // The listener is attached through the static field right after e(this) on the local
            // copy.
            AdHelper.interstitialAd.c(new l() {

                @Override
                public void b() {  // Called when fullscreen content is dismissed.
                    Intent  intent=new Intent(HomeActivity.this,RepeateActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {  // Called when fullscreen content failed to show.

                    Intent  intent=new Intent(HomeActivity.this,RepeateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    AdHelper.interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Intent  intent=new Intent(HomeActivity.this,RepeateActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Same flow as openRepeatScreen, leading to MainActivity.
     */
    private void openMainScreen(View v) {
        a_2 interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.e(this);
            AdHelper.interstitialAd.c(new l() {

                @Override
                public void b() {  // Called when fullscreen content is dismissed.
                    Intent  intent=new Intent(HomeActivity.this,MainActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {  // Called when fullscreen content failed to show.
                    Intent  intent=new Intent(HomeActivity.this,MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    AdHelper.interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Intent  intent=new Intent(HomeActivity.this,MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as openRepeatScreen, leading to FirstStickerListActivity.
     */
    private void openStickerListScreen(View v) {
        a_2 interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.e(this);
            AdHelper.interstitialAd.c(new l() {

                @Override
                public void b() {  // Called when fullscreen content is dismissed.
                    Intent  intent=new Intent(HomeActivity.this, FirstStickerListActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {  // Called when fullscreen content failed to show.

                    Intent  intent=new Intent(HomeActivity.this,FirstStickerListActivity.class);
                    startActivity(intent);
                }

                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    AdHelper.interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Intent  intent=new Intent(HomeActivity.this, FirstStickerListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The layout must contain all seven ids; each requireNonNull throws NullPointerException if
     * one is absent. A field whose value is null is hidden immediately. A non-null field is filled
     * and shown in a posted runnable.
     */
    public static void bindNativeAdViews(com.google.android.gms.ads.nativead.b_2 nativeAd, NativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        MediaView mediaView = adView.getMediaView();
        // Throws NullPointerException if the media view or nativeAd.f() is null, before any field
        // is bound.
        Objects.requireNonNull(mediaView).setMediaContent(Objects.requireNonNull(nativeAd.f()));


        if (nativeAd.d() != null) {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            });

        } else {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        }


        if (nativeAd.b() != null) {
            Objects.requireNonNull(adView.getBodyView()).post(() -> {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());

            });
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        }

        if (nativeAd.c() != null) {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            });
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        }

        if (nativeAd.e() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.e().a());
            });
        }

        if (nativeAd.h() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).post(() -> {

                ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.h().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            });

        }

        if (nativeAd.a() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView()).post(() -> {
                ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            });
        }

        // Posted after the field updates above, so it is queued behind them.
        adView.post(() -> adView.setNativeAd(nativeAd));

        w vc = Objects.requireNonNull(nativeAd.f()).getVideoController();

        if (vc.a()) {
            vc.b(new w.a_2() {
                @Override
                public void a() {
                    super.a();

                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);


        LinearLayout nativeView = findViewById(R.id.native_container);

        // The ad load runs off the main thread. The native_container view is passed in and only
        // touched later through post.
        new Thread(() -> {

            loadNativeAd(nativeView);
        }).start();
        ImageView textRepeatButton = findViewById(R.id.text_repet_id);
        ImageView textToEmojiButton = findViewById(R.id.text_to_emoji_id);
        ImageView stickerButton = findViewById(R.id.sticker_id);


        textRepeatButton.setOnClickListener(this::openRepeatScreen);
        textToEmojiButton.setOnClickListener(this::openMainScreen);
        stickerButton.setOnClickListener(this::openStickerListScreen);
    }
}
