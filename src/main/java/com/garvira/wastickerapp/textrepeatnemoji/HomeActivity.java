/*
 * Home screen with three image buttons that open RepeateActivity, MainActivity and
 * FirstStickerListActivity, plus a native ad shown in a container. onCreate starts a background
 * thread that builds an AdLoader. When a native ad arrives, populateNativeAd inflates the
 * native_medium layout, binds the ad's assets with bindNativeAdViews and posts the swap into the
 * container. Each button first shows the shared interstitial held in the static
 * AdHelper.interstitialAd when one is loaded. The callbacks clear that field once the ad is shown
 * and request a new ad after it is dismissed.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.garvira.wastickerapp.AdHelper;
import com.garvira.wastickerapp.FirstStickerListActivity;
import com.garvira.wastickerapp.R;

import java.util.Objects;

public class HomeActivity extends AppCompatActivity {


    /**
     * The ad view is inflated with a null parent and added to the container later. The swap is
     * posted to the container so it runs on the UI thread whatever thread calls this.
     */
    private void populateNativeAd(
            LinearLayout mNativeLayout, NativeAd nativeAd) {


        NativeAdView adView =
                (NativeAdView) ((LayoutInflater)
                        getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.native_medium, null);
        bindNativeAdViews(nativeAd, adView);
        mNativeLayout.post(
                () -> {

                    // Clearing first leaves at most one ad view in the container when a later ad
                    // replaces an earlier one.
                    mNativeLayout.removeAllViews();
                    mNativeLayout.addView(adView);
                });
    }

    /**
     * Requests one native ad using the unit id from the aadvance_native string resource; a loaded
     * ad is passed to populateNativeAd.
     */
    private void loadNativeAd(LinearLayout mNativeLayout) {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getString(R.string.aadvance_native));
        builder.forNativeAd(nativeAd -> populateNativeAd(mNativeLayout, nativeAd));

        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // The listener overrides no callbacks, so load success and failure produce no extra action
        // here.
        AdLoader adLoader =
                builder.withAdListener(
                                new AdListener() {

                                })
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * With a loaded interstitial, RepeateActivity opens only after the ad is dismissed or fails to
     * show. Without one, it opens at once. A new ad is requested only after a dismissal, not after
     * a failure to show.
     */
    private void openRepeatScreen(View v) {
        InterstitialAd interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // The listener is attached through the static field right after show(this) on the local
            // copy.
            AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {  // Called when fullscreen content is dismissed.
                    // Navigation waits for the ad to close, then the next interstitial is
                    // requested through AdHelper.
                    Intent  intent=new Intent(HomeActivity.this,RepeateActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {  // Called when fullscreen content failed to show.

                    Intent  intent=new Intent(HomeActivity.this,RepeateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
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
     * Same interstitial flow as openRepeatScreen, with MainActivity as the target.
     */
    private void openMainScreen(View v) {
        InterstitialAd interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
            AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {  // Called when fullscreen content is dismissed.
                    Intent  intent=new Intent(HomeActivity.this,MainActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {  // Called when fullscreen content failed to show.
                    Intent  intent=new Intent(HomeActivity.this,MainActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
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
     * Same interstitial flow, with FirstStickerListActivity as the target.
     */
    private void openStickerListScreen(View v) {
        InterstitialAd interstitialAd = AdHelper.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
            AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {  // Called when fullscreen content is dismissed.
                    Intent  intent=new Intent(HomeActivity.this, FirstStickerListActivity.class);
                    startActivity(intent);
                    AdHelper.loadAd(HomeActivity.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {  // Called when fullscreen content failed to show.

                    Intent  intent=new Intent(HomeActivity.this,FirstStickerListActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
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
     * Registers each asset view by id with the NativeAdView and sets the required media content.
     * For each optional asset, the view is hidden at once when the ad lacks that asset. Otherwise
     * a posted runnable fills the view and makes it visible. It is static, so any layout with the
     * same view ids can use it.
     */
    public static void bindNativeAdViews(NativeAd nativeAd, NativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        MediaView mediaView = adView.getMediaView();
        // Throws NullPointerException if the media view or nativeAd.getMediaContent() is null, before any field
        // is bound.
        Objects.requireNonNull(mediaView).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));


        // Only the visible branches are posted; the GONE branches take effect immediately during
        // binding.
        if (nativeAd.getHeadline() != null) {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            });

        } else {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        }


        if (nativeAd.getBody() != null) {
            Objects.requireNonNull(adView.getBodyView()).post(() -> {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            });
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        }

        if (nativeAd.getCallToAction() != null) {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            });
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        }

        // The icon view is filled from the drawable of the ad's icon image.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            });
        }

        // The rating arrives as a Double and is converted to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).post(() -> {

                ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            });

        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView()).post(() -> {
                ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            });
        }

        // Attaching the ad to its view is posted as well, so it runs on the UI thread after this
        // method returns.
        adView.post(() -> adView.setNativeAd(nativeAd));

        // Video lifecycle callbacks are registered only when the media has video; the end callback
        // does no more than the default.
        VideoController vc = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);


        LinearLayout nativeView = findViewById(R.id.native_container);

        // The native ad request is set up on a separate thread; the buttons below are wired
        // without waiting for it.
        new Thread(() -> {

            loadNativeAd(nativeView);
        }).start();
        ImageView textRepeatButton = findViewById(R.id.text_repet_id);
        ImageView textToEmojiButton = findViewById(R.id.text_to_emoji_id);
        ImageView stickerButton = findViewById(R.id.sticker_id);


        // Each button is tied by method reference to one of the three open methods, and each
        // method ignores the clicked view.
        textRepeatButton.setOnClickListener(this::openRepeatScreen);
        textToEmojiButton.setOnClickListener(this::openMainScreen);
        stickerButton.setOnClickListener(this::openStickerListScreen);
    }
}
