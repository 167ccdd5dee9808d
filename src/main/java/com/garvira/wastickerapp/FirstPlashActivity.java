/*
 * Runs the app's first screen: four tappable layouts, a policy link and an ad area. onCreate
 * starts a native ad load on a separate thread, which ends by swapping the filled ad view into
 * native_container. It also preloads one interstitial into a field that the start button uses up
 * before it opens HomeActivity. Back presses are intercepted to build a confirmation dialog
 * carrying a banner ad, whose buttons either dismiss it or leave through the superclass. The quiz
 * and game buttons open web pages in a custom tab, and the more-apps dialog sends the user to an
 * app-store search.
 */
package com.garvira.wastickerapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.garvira.wastickerapp.textrepeatnemoji.HomeActivity;

import java.util.Objects;

public class FirstPlashActivity extends AppCompatActivity {
    /**
     * Rebuilt on every back press; the exit and cancel handlers dismiss whichever dialog was built
     * last.
     */
    AlertDialog exitDialog;
    Dialog dialog;
    LinearLayout startButton, playGameButton, moreButton, playQuizButton;
    /**
     * Null until the load callback delivers an ad, and set back to null once an ad has shown, so
     * each loaded interstitial shows at most once. Nothing in this class loads another, so later
     * start taps go straight to HomeActivity.
     */
    private AdManagerInterstitialAd interstitialAd;

    private void onExitConfirmed(View v) {
        // Calls the superclass directly. Calling this.onBackPressed() would just open the exit
        // dialog again. The dialog is dismissed first so its window does not outlive the screen.
        exitDialog.dismiss();
        super.onBackPressed();
    }

    private void onExitCancelled(View v) {
        exitDialog.dismiss();
    }

    /**
     * Every asset view is registered on adView before setNativeAd. requireNonNull makes a missing
     * view id in native_medium throw NullPointerException at once. An ad without media content
     * leaves the media view empty.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The media view is filled here directly, while each text, icon and rating asset is set
        // through post() on its own view, so those updates run later from that view's UI-thread
        // queue.
        MediaView mediaView = adView.getMediaView();
        if (nativeAd.getMediaContent() != null) {
            Objects.requireNonNull(mediaView).setMediaContent(nativeAd.getMediaContent());
        }

        // Every asset follows one pattern: a null value hides its view at once, and a present
        // value is posted so the view becomes visible with its content.
        if (nativeAd.getHeadline() == null) {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> {
                Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE);
                ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
            });
        }
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).post(() -> {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            });
        }
        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            });
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            });
        }
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            // getStarRating() gives a Double, and floatValue() narrows it for the RatingBar; for
            // example 4.5 becomes 4.5f.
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
        // Binding the ad to the view is posted to the ad view itself, like the asset updates
        // above, rather than done directly.
        adView.post(() -> {
            adView.setNativeAd(nativeAd);
        });

        // Without media content there is no controller. The callback is attached only when the
        // controller reports video content, and it only defers to the default onVideoEnd.
        VideoController vc = nativeAd.getMediaContent() == null ? null : nativeAd.getMediaContent().getVideoController();
        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void openPlayStore(DialogInterface dialogInterface, int which) {
        // The URI asks an installed store app for a search by publisher name. The signature
        // matches the dialog click-listener shape so the method can be passed from the dialog
        // button.
        Uri uri = Uri.parse("market://search?q=" + "pub:" + "Example Publisher");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NO_HISTORY keeps the store activity out of the history stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Without an app-store handler there is nothing to open, and the dialog just closes.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press inflates a fresh layout and dialog, so no view is reused between presses. The
        // root is inflated with no parent because the dialog supplies the window.
        View exitDialogView = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure to exit ?");
        builder.setView(exitDialogView);
        // Not cancelable: the back key and outside taps do not close it, so only the two buttons
        // in the layout end it.
        builder.setCancelable(false);
        exitDialog = builder.create();
        AdManagerAdView adView = exitDialogView.findViewById(R.id.publisherAdView);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The banner inside the dialog starts loading before the dialog is shown, and every back
        // press makes a new request.
        adView.loadAd(adRequest);
        exitDialogView.findViewById(R.id.exit_dialog_exit_button).setOnClickListener(v -> onExitConfirmed(v));
        exitDialogView.findViewById(R.id.exit_dialog_cancel_button).setOnClickListener(v -> onExitCancelled(v));
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first because every lookup below depends on it.
        setContentView(R.layout.first_layout);
        LinearLayout adFrameLayout = findViewById(R.id.native_container);
        // The native ad request is built and sent from a new thread. Its result comes back through
        // showNativeAd, which posts the view change onto the container.
        new Thread(() -> loadNativeAd(adFrameLayout)).start();
        dialog = new Dialog(this);
        startButton = findViewById(R.id.start);
        moreButton = findViewById(R.id.more);
        playQuizButton = findViewById(R.id.play_quiz);
        playGameButton = findViewById(R.id.play_game);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The interstitial loads asynchronously. A start tap before onAdLoaded finds the field
        // null and opens HomeActivity without an ad.
        AdManagerInterstitialAd.load(this, getString(R.string.afull), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        FirstPlashActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        FirstPlashActivity.this.interstitialAd = interstitialAd;
                    }
                });
        startButton.setOnClickListener(view -> onStartClicked(view));
        moreButton.setOnClickListener(v -> showMoreAppsDialog(v));
        playQuizButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                final String PackageName = "com.android.chrome";
                // The custom tab is pinned to the named browser package only when that package is
                // installed and enabled. If it is missing, NameNotFoundException is caught and the
                // tab opens with whatever handler the system picks.
                try {
                    if (getPackageManager().getApplicationInfo(
                            PackageName, 0).enabled) {
                        customTabsIntent.intent.setPackage(PackageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    ;
                }
                Uri useruri = Uri.parse("https://your-partner-id.win.qureka.com");
                customTabsIntent.launchUrl(FirstPlashActivity.this, useruri);
            }
        });
        // Works like the quiz button, apart from the URL it opens.
        playGameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                final String PackageName = "com.android.chrome";
                try {
                    if (getPackageManager().getApplicationInfo(
                            PackageName, 0).enabled) {
                        customTabsIntent.intent.setPackage(PackageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    ;
                }
                Uri useruri = Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
                customTabsIntent.launchUrl(FirstPlashActivity.this, useruri);
            }
        });
        findViewById(R.id.policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context, but it is started from this
                // activity.
                Intent intent = new Intent(getApplicationContext(),PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on the thread started in onCreate. A loaded ad goes to showNativeAd; with the empty
     * AdListener, a failed load changes nothing on screen.
     */
    private void loadNativeAd(LinearLayout adFrameLayout) {
        AppCompatActivity context = this;
        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.aadvance_native));
        builder.forNativeAd(nativeAd -> {
            showNativeAd(adFrameLayout, nativeAd);
        });
        // Video in the native ad starts with sound, since setStartMuted is false.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void showNativeAd(LinearLayout adFrameLayout, NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached only in the posted block below.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_medium, null);
        populateNativeAdView(nativeAd, adView);
        // The swap is posted so it runs from the container's UI-thread queue. Calling
        // removeAllViews first means a later ad replaces the earlier one instead of stacking.
        adFrameLayout.post(
                () -> {
                    adFrameLayout.removeAllViews();
                    adFrameLayout.addView(adView);
                });

    }

    private void onStartClicked(View view) {
        // The user reaches HomeActivity on every path: after the ad is dismissed, after it fails
        // to show, or at once when no ad is held. This activity is not finished, so backing out of
        // HomeActivity returns here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(FirstPlashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Called when fullscreen content is dismissed.
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intent intent = new Intent(FirstPlashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Called when fullscreen content failed to show.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Intent intent = new Intent(FirstPlashActivity.this, HomeActivity.class);
            startActivity(intent);
        }
    }

    private void showMoreAppsDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If Enjoy playing this app, you choose other our more application,if download our Other app Then go to Store.Thanks for your Support!");
        // The positive button leads to the store search; the negative button only closes the
        // dialog.
        builder.setPositiveButton("More App Now", (dialog, which) -> openPlayStore(dialog, which));
        builder.setNegativeButton("No,Thanks", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
}
