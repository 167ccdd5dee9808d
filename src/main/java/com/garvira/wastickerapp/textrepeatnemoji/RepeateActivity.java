/*
 * Repeats the typed text a user-chosen number of times, shows the result in a preview, and lets it
 * be copied or shared, with a small native ad loaded alongside. onCreate wires the views. The
 * repeat button and the newline switch both show the progress bar and call repeatInput, which
 * rebuilds the shared repeatedText field and writes it to the preview. Copy and share read the
 * preview text rather than the field, and both refuse when it is empty. The native ad flows from
 * loadNativeAd through showNativeAd into bindNativeAd, which fills the inflated ad view before it
 * replaces the container's contents.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.AdHelper;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RepeateActivity extends AppCompatActivity {
    /**
     * Holds the last built result. It is only reset when a non-empty count is entered, so an empty
     * count puts the previous text back into the preview.
     */
    String repeatedText = "";
    private EditText inputText;
    private Button repeatButton;
    private Switch newLineSwitch;
    private EditText countInput;
    private TextView previewText;
    private ImageView closeButton, copyButton, shareButton;
    private ProgressBar progressBar;

    private void showNativeAd(LinearLayout nativeAdContainer, NativeAd nativeAd) {

        // The ad layout is inflated with no parent through the application context's inflater, and
        // it is bound before it is attached anywhere.
        NativeAdView adView = (NativeAdView) ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_small, null);
        bindNativeAd(nativeAd, adView);
        // The swap is posted to the container, so the removal and the add run on the UI thread
        // whatever thread the ad callback fires on. removeAllViews leaves only the newest ad in
        // the container.
        nativeAdContainer.post(() -> {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
        });
    }

    private void loadNativeAd(LinearLayout nativeAdContainer) {
        // Runs on the plain thread started in onCreate. The ad unit id is read from a string
        // resource.
        AdLoader.Builder builder = new AdLoader.Builder(RepeateActivity.this, getString(R.string.aadvance_small_native));
        builder.forNativeAd(nativeAd -> showNativeAd(nativeAdContainer, nativeAd));
        NativeAdOptions adLoaderOption = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adLoaderOption);
        // The listener overrides nothing, so a failed load leaves the container as it was.
        AdListener adListener = new AdListener() {
        };
        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    private void repeatInput() {

        // A fresh single-thread executor is made on each call. Its task only hops back to the UI
        // thread, where the views are read and the result is built.
        ExecutorService executors = Executors.newSingleThreadExecutor();
        executors.execute(new Runnable() {
            @Override
            public void run() {

                RepeateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        progressBar.setVisibility(View.GONE);
                        String textTobeRepeated = inputText.getText().toString();
                        String count = countInput.getText().toString();
                        // With an empty count nothing is rebuilt, and the preview is set to
                        // whatever repeatedText already held.
                        if(!(count.equals(""))) {
                            int num;
                            try {
                                num = Integer.parseInt(count);
                            } catch (NumberFormatException e) {
                                // A count too large for an int, or a lone sign, is refused like
                                // any count over 9999.
                                num = Integer.MAX_VALUE;
                            }
                            repeatedText = "";
                            // Counts of 10000 or more, including the MAX_VALUE fallback, show a
                            // toast and leave repeatedText empty. A negative count skips the loop
                            // and also gives an empty preview.
                            if (num < 10000) {
                                for (int i = 0; i < num; i++) {

                                    // When the switch is on, each copy is followed by a line
                                    // break, so "ab" with count 3 gives three lines of "ab". When
                                    // the switch is off it gives "ababab".
                                    if (newLineSwitch.isChecked() == true) {

                                        repeatedText = repeatedText + textTobeRepeated + "\n";
                                    } else {
                                        repeatedText += textTobeRepeated;
                                    }
                                }
                            } else {
                                Toast.makeText(RepeateActivity.this, "Enter maximum 9999 or less number", Toast.LENGTH_SHORT).show();
                            }
                        }

                        previewText.setText(repeatedText);
                    }
                });
            }
        });
        // The single task above still runs; the thread ends once it has.
        executors.shutdown();
    }

    /**
     * Registers each asset view from the layout with the ad view, then shows or hides each one
     * depending on whether the ad supplies that asset.
     */
    public void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // A missing asset is hidden at once. A present one is filled in a block posted to its
        // view, so the text or image change lands on the UI thread.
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
            // The icon's drawable is read inside the posted block, after getIcon was checked for
            // null just above.
            Objects.requireNonNull(adView.getIconView()).post(() -> {
                adView.getIconView().setVisibility(View.VISIBLE);
                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            });

        }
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
        // Handing the ad to its view is also done in a posted step, like the asset updates before
        // it.
        adView.post(() -> adView.setNativeAd(nativeAd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repete_activity);
        inputText = findViewById(R.id.editText);
        newLineSwitch = findViewById(R.id.nLine);
        countInput = findViewById(R.id.number);
        previewText = findViewById(R.id.preview_text);
        closeButton = findViewById(R.id.closeBtn);
        repeatButton = findViewById(R.id.rpt_btn);
        progressBar = findViewById(R.id.progressbar_view);
        copyButton = findViewById(R.id.copy);
        shareButton = findViewById(R.id.share);
        LinearLayout nativeAdContainer = findViewById(R.id.small_native_view);
        // The ad request is built and started on a separate plain thread. Its result arrives
        // through showNativeAd.
        new Thread(() -> loadNativeAd(nativeAdContainer)).start();
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);
                repeatInput();
            }
        });
        // Toggling the newline switch rebuilds the preview at once from the current text and
        // count.
        newLineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                progressBar.setVisibility(View.VISIBLE);
                repeatInput();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the input is cleared. The preview keeps its last result until the next
                // repeat.
                inputText.getText().clear();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(previewText.getText().toString().equals("")) {
                    Toast.makeText(RepeateActivity.this, "Enter some text", Toast.LENGTH_SHORT).show();
                } else {

                    // When AdHelper holds an interstitial, the copy waits until the ad is
                    // dismissed or fails to show. Otherwise the text is copied straight away.
                    if (AdHelper.interstitialAd != null) {

                        AdHelper.interstitialAd.show(RepeateActivity.this);
                        // The callback is set after show is called, and in this branch it is the
                        // callback that performs the copy.
                        AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the shared ad sends later clicks down the direct-copy
                                // branch until AdHelper holds a new one. A reload is requested
                                // only after dismissal, not after a failed show.
                                AdHelper.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // The preview text is copied as a plain-text clip as it stands
                                // when the ad closes.
                                ClipData clipData = ClipData.newPlainText("", previewText.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);

                                Toast.makeText(RepeateActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                                AdHelper.loadAd(RepeateActivity.this);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("", previewText.getText().toString());
                                clipboardManager.setPrimaryClip(clipData);

                                Toast.makeText(RepeateActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {

                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("", previewText.getText().toString());
                        clipboardManager.setPrimaryClip(clipData);

                        Toast.makeText(RepeateActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (previewText.getText().toString().equals("")) {
                    Toast.makeText(RepeateActivity.this, "Enter some text", Toast.LENGTH_SHORT).show();
                } else {

                    // The preview text is offered through the system chooser to any app that
                    // accepts plain text.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String share = previewText.getText().toString();
                    intent.putExtra(Intent.EXTRA_TEXT, share);
                    startActivity(Intent.createChooser(intent,"Share"));
                }
            }
        });
    }
}
