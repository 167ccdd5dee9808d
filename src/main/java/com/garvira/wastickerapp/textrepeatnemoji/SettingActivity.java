/*
 * Settings screen that copies four boolean options and a sketch string from AppPreferences into
 * its switches and label, then writes each change straight back. An adaptive banner is loaded
 * while a shimmer placeholder runs. The ad listener hides the placeholder and then either shows
 * the banner or hides its container. The sketch string is edited in a dialog that saves on OK, and
 * leaving through the up button returns RESULT_OK.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;

public class SettingActivity extends AppCompatActivity {
    Switch thicknessSwitch;
    Switch randomOrderSwitch;
    Switch singleEmojiSwitch;
    Switch saveLastWorkSwitch;
    AppPreferences prefs;
    TextView sketchEmojiLabel;
    LinearLayout sketchEditorLayout;
    FrameLayout doneButton;

    ShimmerFrameLayout shimmerContainer;
    LinearLayout bannerContainer;


     /**
      * Converts the screen width into density-independent pixels for the adaptive banner. For
      * example, 1080 px at density 2.75 gives 392 dp after truncation.
      */
     private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        shimmerContainer = findViewById(R.id.shimmer_smart_container);
        bannerContainer = findViewById(R.id.smart_banner_container);

        // The shimmer stands in for the banner until one of the listener callbacks below stops it.
        shimmerContainer.setVisibility(View.VISIBLE);
        // Start Shimmer effect
        shimmerContainer.startShimmer();


        AdSize adSize = getAdSize();
        AdManagerAdView  adView = new AdManagerAdView(this);


        // The adaptive size is listed first, with the standard banner size as a second allowed
        // size.
        adView.setAdSizes(adSize, AdSize.BANNER);

        adView.setAdUnitId(getString(R.string.abanner_ad_unit_id));

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        bannerContainer.addView(adView);

        adView.loadAd(adRequest);


        // The listener is attached after loadAd is called, and its callbacks only change
        // visibility.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure both the banner and its placeholder are hidden, so the whole area
                // collapses.
                bannerContainer.setVisibility(View.GONE);

                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {

                // Stop Shimmer effect
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);

                bannerContainer.setVisibility(View.VISIBLE);

            }
        });


        prefs = new AppPreferences(this);
        thicknessSwitch = findViewById(R.id.thickness);
        randomOrderSwitch = findViewById(R.id.randomorder);
        singleEmojiSwitch = findViewById(R.id.singleemoji);
        saveLastWorkSwitch = findViewById(R.id.savelastwork);
        doneButton = findViewById(R.id.done);
        sketchEmojiLabel = findViewById(R.id.sketchemojiiocn);
        sketchEmojiLabel.setText(prefs.getSketch());
        sketchEditorLayout = findViewById(R.id.sketcheditor);

        // Switches are only ever turned on here, starting from their layout state. This runs
        // before the listeners are attached, so restoring the state does not write back to the
        // preferences.
        if (prefs.isRandom()) {
            randomOrderSwitch.setChecked(true);
        }
        if (prefs.isSingle()) {
            singleEmojiSwitch.setChecked(true);
        }
        if (prefs.isThick()) {
            thicknessSwitch.setChecked(true);
        }

        if (prefs.isSaveWork()) {
            saveLastWorkSwitch.setChecked(true);
         }

        // Each switch writes its new state to the preferences as soon as it changes; there is no
        // separate save step.
        randomOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefs.setRandom(b);
            }
        });
        singleEmojiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefs.setSingle(b);
            }
        });
        thicknessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefs.setThick(b);
            }
        });
        saveLastWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                prefs.setSaveWork(b);
            }
        });
        sketchEditorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(SettingActivity.this);
                // The title feature is requested before setContentView, because the window needs
                // features requested before content is set.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.update_sketch_icon);
                final EditText sketchEmojiEdit = (EditText) dialog.findViewById(R.id.sketchemojiedit);
                // The edit field starts with the currently stored sketch string.
                sketchEmojiEdit.setText(prefs.getSketch());

                ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        // The dialog is dismissed first, then the value is stored, and the label
                        // is refreshed from the stored value rather than from the edit field.
                        prefs.setSketch(sketchEmojiEdit.getText().toString());
                        sketchEmojiLabel.setText(prefs.getSketch());
                    }
                });

                ((TextView) dialog.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel closes the dialog without storing the edit.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow finishes the screen with RESULT_OK, and the item is still passed to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
