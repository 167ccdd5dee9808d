/*
 * Turns the typed text into large letter shapes drawn with the emojis typed in a second field.
 * refreshOutput walks the text one char at a time and takes each char's line pattern from a stored
 * shape or a bundled asset file. It passes those lines to joinEmojis, which fills placeholder
 * marks with emojis gathered by collectEmojis. Output goes either into one EditText inside a
 * vertical scroll view or, in box mode, into a row of per-char EditTexts, and placeOutput moves
 * the shared output view between these. Buttons, text watchers, the size seek bar and returning
 * screens change state first and then call refreshOutput, which rereads the static mode flags and
 * the stored preferences.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.garvira.wastickerapp.AdHelper;
import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;
import com.garvira.wastickerapp.textrepeatnemoji.y.Shape;
import com.garvira.wastickerapp.textrepeatnemoji.y.ShapeDatabase;
import com.garvira.wastickerapp.textrepeatnemoji.emoji.EmojiCatalog;
import com.garvira.wastickerapp.textrepeatnemoji.emoji.EmojiEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen state lives partly in static fields and partly in AppPreferences. reverseMode is never
 * reset in onCreate, so a new instance keeps whatever value the process last held. boxMode is
 * reset by two of the three start-up paths in onCreate.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Chooses the reverse asset folders and the reverse shape flags in every render; the reverse
     * button flips it.
     */
    public static boolean reverseMode;
    /**
     * When true, each char renders into its own EditText in emojirow instead of being appended to
     * outputView. Write it through setBoxMode so the stored view preference stays in step, because
     * the restore path in onCreate reads that preference.
     */
    public static boolean boxMode;
    public EditText userTextField;
    public EditText emojiField;
    /**
     * Reset to 0 at the start of each render and raised by one per char; the user text watcher
     * also stores a Gravity mask here.
     */
    public int alignment;
    /**
     * Holds a Gravity mask that the box toggle and the emoji watcher recompute: top and
     * horizontally centred outside box mode, top only inside it.
     */
    public int gravity;

    /**
     * Starts at -1 and is raised once per char, and it is not reset between renders, so the emoji
     * picked in single mode continues from the previous render. joinEmojis wraps it to 0 once it
     * reaches the list size. Example with three emojis: 0, 1, 2, then 3 wraps to 0.
     */
    int emojiIndex = -1;
    /**
     * Emojis found in the emoji field, in catalog order or shuffled. collectEmojis rebuilds it on
     * most joinEmojis calls, so it follows the field as it is when each char is drawn.
     */
    ArrayList<String> emojiList = new ArrayList<>();
    /**
     * Text size in sp for all output views. The seek bar keeps it at 5 or more, and it stays 10
     * until the bar is moved.
     */
    int textSize = 10;
    /**
     * Pattern text of the char being drawn. It is cleared before and after each char, so a failed
     * asset read leaves it empty rather than repeating the previous char's pattern.
     */
    private String pendingText;
    /**
     * Set after drawing certain punctuation marks; the loop then counts the next char but does not
     * draw it.
     */
    private boolean skipNext = false;
    /**
     * Placeholder shown in the banner slot until the ad loads or fails.
     */
    ShimmerFrameLayout shimmerView;
    LinearLayout bannerContainer;
    private SeekBar sizeSeekBar;
    AppPreferences prefs;
    /**
     * The container last passed to placeOutput, or scrollView until the first call.
     */
    View currentContainer;
    /**
     * The view that receives the current char's pattern in box mode. Each render starts it as a
     * new detached EditText, and each char in box mode replaces it with the view just added to the
     * row.
     */
    EditText currentEdit;
    ScrollView scrollView;
    HorizontalScrollView horizontalScroll;
    /**
     * Stores shapes per char, with flags for each thick and reverse combination. For letters,
     * digits and other chars without a fixed symbol branch, a flagged stored shape is used instead
     * of the asset file.
     */
    ShapeDatabase shapeDb;
    /**
     * The copy, reverse, box and sketch buttons are bound to ids btn_3, btn_2, btn_1 and btn_4 in
     * that order.
     */
    ConstraintLayout copyBtn;
    ConstraintLayout reverseBtn;
    ConstraintLayout boxBtn;
    ConstraintLayout sketchBtn;
    /**
     * Row inside horizontalScroll that holds one EditText per char in box mode; outside box mode
     * it is emptied on every char.
     */
    LinearLayout emojirow;
    /**
     * The single output EditText used outside box mode. placeOutput detaches it and reattaches it
     * as the mode changes.
     */
    EditText outputView;

    /**
     * The width in dp is the pixel width divided by density, truncated. For example, 1080 px at
     * density 2.75 gives 392, which sets the width of an adaptive banner for the current
     * orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or every lookup would
        // return null.
        setContentView(R.layout.activity_main);

        shimmerView = findViewById(R.id.shimmer_smart_container);
        bannerContainer = findViewById(R.id.smart_banner_container);
        // The shimmer fills the banner slot from the start, and both ad callbacks below stop it.
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();

        AdSize adSize = getAdSize();
        AdManagerAdView adView = new AdManagerAdView(this);
        // Passing AdSize.BANNER as a second size lets the request be filled with either the
        // adaptive size or a standard banner.
        adView.setAdSizes(adSize, AdSize.BANNER);
        String adUnitId = getString(R.string.abanner_ad_unit_id);

        adView.setAdUnitId(adUnitId);

        AdManagerAdRequest adRequest = new AdManagerAdRequest
                .Builder()
                .build();

        // The ad view joins the container before loading, so the callbacks only have to change
        // visibility.
        bannerContainer.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // A failure hides the banner container and the shimmer together, so the slot takes no
        // space. A success swaps the shimmer for the container.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerContainer.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);


            }
        });
        // These lookups must precede the start-up branch and the listeners below, which all use
        // these references.
        userTextField = findViewById(R.id.usertext);
        outputView = findViewById(R.id.textview);
        emojiField = findViewById(R.id.emojiedit);
        sizeSeekBar = findViewById(R.id.fontsizeSeekbar);
        copyBtn = findViewById(R.id.btn_3);
        emojirow = findViewById(R.id.ll_horizontal);
        scrollView = findViewById(R.id.scrollView);
        horizontalScroll = findViewById(R.id.horizontalscrollview);
        // The box-mode row scrolls sideways without a visible bar.
        horizontalScroll.setHorizontalScrollBarEnabled(false);
        reverseBtn = findViewById(R.id.btn_2);
        boxBtn = findViewById(R.id.btn_1);
        sketchBtn = findViewById(R.id.btn_4);
        currentContainer = scrollView;

        // Both helpers must exist before the start-up branch, which reads preferences and may
        // render, and a render consults the shape database.
        shapeDb = new ShapeDatabase(this);

        prefs = new AppPreferences(this);


        // There are three start-up paths. With saving off, box mode is turned off and the output
        // is placed in the scroll view, but nothing is rendered. With saving on and the first-run
        // flag already set, the saved text, emoji and mode are restored and rendered. With saving
        // on and no flag yet, sample text is seeded and rendered.
        if (!prefs.isSaveWork()) {

            setBoxMode(false);

            prefs.setView(false);

            placeOutput(scrollView);
        } else {
            if (prefs.isMainFirst()) {

                // The text watchers are attached later in onCreate, so these setText calls do not
                // trigger a render; refreshOutput is called explicitly below.
                userTextField.setText(prefs.getUserText());

                emojiField.setText(prefs.getEmojiText());
                // setBoxMode stores the same value it reads. It runs before refreshOutput because
                // refreshOutput picks its target, the row or outputView, from boxMode.
                setBoxMode(prefs.isView());

                placeOutput(prefs.isView() ? emojirow : scrollView);

                refreshOutput();
            } else {

                // This first run with saving on seeds a sample word and a heart, then sets the
                // flag so later starts take the restore path. It neither sets box mode nor calls
                // placeOutput, so the render uses whatever boxMode the process holds.
                userTextField.setText("Hello");
                emojiField.setText("❤");
                refreshOutput();
                prefs.setMainFirst(true);
            }
        }

        // In box mode the clipboard gets each row child's text followed by two newlines, in row
        // order. Otherwise it gets outputView's whole text. Both are prefixed with a newline. The
        // cast relies on the row holding EditTexts, which are the only views refreshOutput adds to
        // it.
        copyBtn.setOnClickListener(view -> {
            if (boxMode) {
                int count = emojirow.getChildCount();
                String[] emojiCombined = new String[count];
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    EditText child = (EditText) emojirow.getChildAt(i);
                    emojiCombined[i] = child.getText().toString();
                    builder.append(child.getText().toString()).append("\n\n");
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("emojitext", "\n" + builder.toString()));
                Toast.makeText(MainActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
            } else {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Outside box mode, refreshOutput has already separated the chars with blank lines
                // inside outputView, so its text is copied as is.
                clipboard.setPrimaryClip(ClipData.newPlainText("emojitext", "\n" + outputView.getText().toString()));
                Toast.makeText(MainActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Progress below 5 is raised to 5. setProgress(5) calls this listener again with 5, so a
        // drag to 2 ends with textSize 5 after two passes, and each pass renders.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i < 5) {
                    textSize = 5;
                    seekBar.setProgress(5);
                } else {
                    textSize = i;
                }

                // In box mode the existing row children are resized at once, and the render that
                // follows rebuilds them with the same size. Outside box mode outputView alone is
                // resized.
                if (boxMode) {
                    currentEdit.setTextSize(textSize);
                    int childCount = emojirow.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        EditText child = (EditText) emojirow.getChildAt(j);
                        child.setTextSize(textSize);
                    }
                } else {
                    outputView.setTextSize(textSize);
                }
                refreshOutput();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Flipping the static flag makes the next render open the reverse folders and check the
        // reverse shape flags.
        reverseBtn.setOnClickListener(view -> {
            reverseMode = !(reverseMode);
            refreshOutput();
        });

        // The order matters. setBoxMode stores the new mode, placeOutput shows the matching
        // container, and only then does refreshOutput draw into the target that boxMode now
        // selects.
        boxBtn.setOnClickListener(view -> {
            boxMode = !(boxMode);
            setBoxMode(boxMode);
            placeOutput(boxMode ? emojirow : scrollView);
            gravity = !(boxMode) ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.TOP;
            refreshOutput();
        });


        emojiField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs of ASCII chars (0x00 to 0x7F) are removed. For example, "❤ab" becomes "❤".
                // Writing the stripped text back fires this watcher again; that nested pass finds
                // nothing to remove, so it renders without writing, and the outer pass then
                // renders again.
                String replaced = editable.toString().replaceAll("[\\x00-\\x7F]+", "");
                if (!editable.toString().equals(replaced)) {
                    emojiField.setText(replaced);
                    Toast.makeText(MainActivity.this, "Please enter a emoji", Toast.LENGTH_SHORT).show();
                }
                // Every change to the emoji set re-renders, because the patterns take their emojis
                // from this field.
                gravity = !(MainActivity.boxMode) ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.TOP;
                refreshOutput();
            }
        });

        userTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the main text redraws the whole output from the first char.
                alignment = !(MainActivity.boxMode) ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.TOP;
                refreshOutput();
            }
        });


        // Request code 101 routes the result to onActivityResult, which refreshes the output when
        // the sketch screen returns.
        sketchBtn.setOnClickListener(view -> {

            Intent intent = new Intent(MainActivity.this, SketchEditor.class);
            startActivityForResult(intent, 101);

        });
    }

    /**
     * Moves outputView into container, except when the container is emojirow. In that case only
     * the horizontal scroller is shown, because box mode draws into row children rather than into
     * outputView. For example, switching to box mode removes outputView from scrollView and shows
     * the scroller; switching back finds outputView without a parent and only adds it to
     * scrollView.
     */
    public void placeOutput(ViewGroup container) {
        ViewGroup parent = (ViewGroup) outputView.getParent();
        if (parent != null) {
            // Leaving the row hides the horizontal scroller and takes outputView out. Horizontal
            // scrolling is turned on for outputView in this case.
            if (parent == emojirow) {
                horizontalScroll.setVisibility(View.GONE);
                parent.setVisibility(View.VISIBLE);
                parent.removeView(outputView);
                outputView.setHorizontallyScrolling(true);
            } else {
                // From any other parent, outputView is detached and the target is hidden until the
                // end of this method. Horizontal scrolling off makes long lines wrap.
                parent.removeView(outputView);
                container.setVisibility(View.GONE);
                outputView.setHorizontallyScrolling(false);


            }
        }
        currentContainer = container;
        // The row is never given outputView. Showing its scroller is enough, since refreshOutput
        // fills the row itself.
        if (container == emojirow) {
            horizontalScroll.setVisibility(View.VISIBLE);
        } else {
            container.addView(outputView);
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads all shapes on each call, and this runs once or twice per char during a render. A
     * shape matches when its char equals ch and the flag for the current combination is the string
     * "true". Thick and reverse uses the double-reverse flag, thick alone the double flag, and
     * thin the single or single-reverse flag. A null list yields false.
     */
    public boolean hasShape(char ch) {
        ArrayList<Shape> shapes = shapeDb.getAllShapes();
        if (shapes != null) {
            for (Shape s : shapes) {
                if (prefs.isThick()) {
                    if (reverseMode) {
                        if (s.getCharacter() == ch && s.getUseDoubleReverse().equals("true"))
                            return true;
                    } else {
                        if (s.getCharacter() == ch && s.getUseDouble().equals("true"))
                            return true;
                    }
                } else {
                    if (reverseMode) {
                        if (s.getCharacter() == ch && s.getUseSingleReverse().equals("true"))
                            return true;
                    } else {
                        if (s.getCharacter() == ch && s.getUseSingle().equals("true"))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the whole output from the two fields. Outside box mode it resets outputView and
     * appends each char's pattern. In box mode it clears the row and adds one EditText per char.
     * Each pattern comes from a fixed asset for listed punctuation, from the shape database when
     * hasShape allows, or else from a per-char asset, and joinEmojis then fills in emojis. Call it
     * after any change to text, emojis, mode, size or preferences.
     */
    public void refreshOutput() {
        // currentEdit is replaced before the early return, so the seek bar's box-mode resize
        // always has a view to act on after any render.
        currentEdit = new EditText(this);

        // Despite the local name, this is the emoji field. With no emojis there is nothing to put
        // in the patterns, so both outputs are emptied and the loop is skipped. Empty main text
        // instead runs the loop zero times, which leaves "\n" outside box mode or an empty row in
        // box mode.
        String usertext = emojiField.getText().toString();
        if (usertext.isEmpty()) {
            outputView.setText("");
            emojirow.removeAllViews();
            return;
        }

        try {
            String input = userTextField.getText().toString();
            alignment = 0;
            // A mark that ended the last render must not drop this render's first character.
            skipNext = false;

            // Outside box mode the leading newline starts the text and each char appends its own
            // block. Box mode starts from an empty row.
            if (!boxMode) {
                outputView.setText("\n");
                outputView.setTextSize(textSize);
            } else {
                emojirow.removeAllViews();
            }

            // The chars are UTF-16 units, so a char outside the Basic Multilingual Plane arrives
            // as two halves, each handled as its own step.
            for (char ch : input.toCharArray()) {
                if (boxMode) {

                    // Display-only views: a transparent background, and neither focusable nor
                    // clickable, so they cannot be edited.
                    EditText editText = new EditText(this);
                    editText.setTextSize(textSize);

                    editText.setBackgroundResource(android.R.color.transparent);
                    editText.setFocusable(false);
                    editText.setClickable(false);

                    currentEdit = editText;

                    // The margin is screenWidth times 50, divided by 1080 with integer division.
                    // For example, a 1080 px screen gives 50 px on each side and a 720 px screen
                    // gives 33 px.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;

                    int w = 260 / 2 * screenHeight / 1700;
                    int width = screenWidth * 50;

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(width / 1080, 0, width / 1080, 0);

                    // The params are set on the row itself rather than on the child, and every
                    // char sets the same values again.
                    emojirow.setLayoutParams(params);
                    emojirow.addView(currentEdit);
                    // The 50 px of side padding separates neighbouring glyphs in the row.
                    currentEdit.setPadding(50, 0, 50, 0);

                } else {
                    // Outside box mode the row is emptied on every char, so views from an earlier
                    // box render do not linger.
                    emojirow.removeAllViews();
                }



                alignment++;
                emojiIndex++;
                pendingText = "";

                // The skip check comes after both counters advance. A swallowed character still
                // moves emojiIndex on and, in box mode, still leaves an empty view in the row.
                if (skipNext) {
                    skipNext = false;
                    pendingText = "";
                    continue;
                }

                // Each symbol branch picks one of four asset folders from the thick and reverse
                // settings: double, doublereverse, single or singlereverse. It reads the named
                // file, splits it into lines and lets joinEmojis fill them in. For example, '?'
                // thin and not reversed reads single/ques.txt.
                if (ch == '?') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/ques.txt");
                            else inputStream = getAssets().open("double/ques.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/ques.txt");
                            else inputStream = getAssets().open("single/ques.txt");
                        }
                        // available() is used as the file size and the buffer is read with a
                        // single read call.
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        // The bytes are decoded with the platform default charset, which is UTF-8
                        // on Android.
                        String text = new String(buffer);
                        // The class [\r?\n] matches a single '\r', '?' or '\n', so a "\r\n" ending
                        // yields an empty element between lines, and split drops trailing empties.
                        // joinEmojis adds nothing for an empty element. For example, "**\r\n* "
                        // becomes ["**", "", "* "].
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Outside box mode each block gets one leading newline and two trailing ones,
                    // so letters stack vertically with a blank line between them.
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '$') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/dollar.txt");
                            else inputStream = getAssets().open("double/dollar.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/dollar.txt");
                            else inputStream = getAssets().open("single/dollar.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '#') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/hash.txt");
                            else inputStream = getAssets().open("double/hash.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/hash.txt");
                            else inputStream = getAssets().open("single/hash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '%') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/modulo.txt");
                            else inputStream = getAssets().open("double/modulo.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/modulo.txt");
                            else inputStream = getAssets().open("single/modulo.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '&') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/ampersand.txt");
                            else inputStream = getAssets().open("double/ampersand.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/ampersand.txt");
                            else inputStream = getAssets().open("single/ampersand.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    // '&' is one of the marks that set skipNext, along with '-', '<', '>', '"',
                    // '\'', '!', '/' and '\\'. For example, "a&b" draws 'a' and '&'; 'b' is
                    // counted but not drawn, and in box mode it leaves an empty view.
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '*') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/star.txt");
                            else inputStream = getAssets().open("double/star.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/star.txt");
                            else inputStream = getAssets().open("single/star.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '-') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/minus.txt");
                            else inputStream = getAssets().open("double/minus.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/minus.txt");
                            else inputStream = getAssets().open("single/minus.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '+') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/plus.txt");
                            else inputStream = getAssets().open("double/plus.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/plus.txt");
                            else inputStream = getAssets().open("single/plus.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '=') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/equals.txt");
                            else inputStream = getAssets().open("double/equals.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/equals.txt");
                            else inputStream = getAssets().open("single/equals.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '(') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/leftround.txt");
                            else inputStream = getAssets().open("double/leftround.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/leftround.txt");
                            else inputStream = getAssets().open("single/leftround.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == ')') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/rightround.txt");
                            else inputStream = getAssets().open("double/rightround.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/rightround.txt");
                            else inputStream = getAssets().open("single/rightround.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '<') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/lessthan.txt");
                            else inputStream = getAssets().open("double/lessthan.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/lessthan.txt");
                            else inputStream = getAssets().open("single/lessthan.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '>') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode) inputStream = getAssets().open("doublereverse/greater.txt");
                            else inputStream = getAssets().open("double/greater.txt");

                        } else {
                            if (reverseMode) inputStream = getAssets().open("singlereverse/greater.txt");
                            else inputStream = getAssets().open("single/greater.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '"') {
                    try {
                        InputStream inputStream;
                        prefs.isThick();
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/doublequotes.txt");
                            else inputStream = getAssets().open("double/doublequotes.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/doublequotes.txt");
                            else inputStream = getAssets().open("single/doublequotes.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '\'') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/singlequote.txt");
                            else inputStream = getAssets().open("double/singlequote.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/singlequote.txt");
                            else inputStream = getAssets().open("single/singlequote.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == ';') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/semicolon.txt");
                            else inputStream = getAssets().open("double/semicolon.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/semicolon.txt");
                            else inputStream = getAssets().open("single/semicolon.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == ':') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/colon.txt");
                            else inputStream = getAssets().open("double/colon.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/colon.txt");
                            else inputStream = getAssets().open("single/colon.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");


                } else if (ch == '!') {
                    try {
                        InputStream inputStream;
                        prefs.isThick();
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/exclamation.txt");
                            else inputStream = getAssets().open("double/exclamation.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/exclamation.txt");
                            else inputStream = getAssets().open("single/exclamation.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '/') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/forwardslash.txt");
                            else inputStream = getAssets().open("double/forwardslash.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/forwardslash.txt");
                            else inputStream = getAssets().open("single/forwardslash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == '\\') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/backwardslash.txt");
                            else inputStream = getAssets().open("double/backwardslash.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/backwardslash.txt");
                            else inputStream = getAssets().open("single/backwardslash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");
                    pendingText = "";
                    skipNext = true;

                } else if (ch == ',') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/comma.txt");
                            else inputStream = getAssets().open("double/comma.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/comma.txt");
                            else inputStream = getAssets().open("single/comma.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (ch == '_') {
                    try {
                        InputStream inputStream;
                        if (prefs.isThick()) {
                            if (reverseMode)
                                inputStream = getAssets().open("doublereverse/underscore.txt");
                            else inputStream = getAssets().open("double/underscore.txt");

                        } else {
                            if (reverseMode)
                                inputStream = getAssets().open("singlereverse/underscore.txt");
                            else inputStream = getAssets().open("single/underscore.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String text = new String(buffer);
                        String[] split = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(split);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (!Character.isDigit(ch)) {
                    // A stored shape is checked before the asset folders. Lowercase letters read
                    // "sml" files, and every other char reads a file named after the char itself.
                    if (hasShape(ch)) {
                        // The nested conditions amount to findShapeText(ch, reverseMode,
                        // prefs.isThick()); the second argument selects reverse and the third
                        // selects thick.
                        pendingText = prefs.isThick() ? (reverseMode ? joinEmojis(shapeDb.findShapeText(ch, true, true).split("[\\r?\\n]")) : joinEmojis(shapeDb.findShapeText(ch, false, true).split("[\\r?\\n]"))) : (reverseMode ? joinEmojis(shapeDb.findShapeText(ch, true, false).split("[\\r?\\n]")) : joinEmojis(shapeDb.findShapeText(ch, false, false).split("[\\r?\\n]")));
                        if (boxMode) {
                            currentEdit.setText("\n" + pendingText);
                        } else outputView.append("\n" + pendingText + "\n\n");

                    } else if (Character.isLowerCase(ch)) {
                        // Lowercase letters use the "sml" asset files; output only when the file was read
                        try {
                            // For example, 'a' thin and not reversed opens single/smla.txt, and
                            // thick with reverse opens doublereverse/smla.txt.
                            InputStream is;
                            if (prefs.isThick()) {
                                if (reverseMode) is = getAssets().open("doublereverse/sml" + ch + ".txt");
                                else is = getAssets().open("double/sml" + ch + ".txt");
                            } else {
                                if (reverseMode) is = getAssets().open("singlereverse/sml" + ch + ".txt");
                                else is = getAssets().open("single/sml" + ch + ".txt");
                            }
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            String text = new String(buffer);
                            String[] parts = text.split("[\\r?\\n]");
                            pendingText = joinEmojis(parts);
                            if (boxMode) {
                                currentEdit.setText("\n" + pendingText);
                            } else outputView.append("\n" + pendingText + "\n\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // For example, 'A' thin and not reversed opens single/A.txt, and a space
                        // opens "single/ .txt". Here the output is appended even when the read
                        // fails, leaving a blank block.
                        try {
                            InputStream is;
                            if (prefs.isThick()) {
                                if (reverseMode) is = getAssets().open("doublereverse/" + ch + ".txt");
                                else is = getAssets().open("double/" + ch + ".txt");
                            } else {
                                if (reverseMode) is = getAssets().open("singlereverse/" + ch + ".txt");
                                else is = getAssets().open("single/" + ch + ".txt");
                            }
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            String text = new String(buffer);
                            String[] parts = text.split("[\\r?\\n]");
                            pendingText = joinEmojis(parts);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (boxMode) {
                            currentEdit.setText("\n" + pendingText);
                        } else outputView.append("\n" + pendingText + "\n\n");
                    }

                } else if (!hasShape(ch)) {
                    // Digits without a stored shape read a file named after the digit, such as
                    // single/5.txt or doublereverse/7.txt.
                    try {
                        InputStream is;
                        if (prefs.isThick()) {
                            if (reverseMode) is = getAssets().open("doublereverse/" + ch + ".txt");
                            else is = getAssets().open("double/" + ch + ".txt");
                        } else {
                            if (reverseMode) is = getAssets().open("singlereverse/" + ch + ".txt");
                            else is = getAssets().open("single/" + ch + ".txt");
                        }
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        String text = new String(buffer);
                        String[] lines = text.split("[\\r?\\n]");
                        pendingText = joinEmojis(lines);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else if (!prefs.isThick()) {
                    // Digits with a stored shape and thin style use the single-width shape text,
                    // in reverse form when reverseMode is set.
                    if (reverseMode) {
                        pendingText = joinEmojis(shapeDb.findShapeText(ch, true, false).split("[\\r?\\n]"));
                    } else {
                        pendingText = joinEmojis(shapeDb.findShapeText(ch, false, false).split("[\\r?\\n]"));
                    }
                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                } else {
                    // Thick digits with a stored shape take it as thin digits do.
                    pendingText = joinEmojis(shapeDb.findShapeText(ch, reverseMode, true).split("[\\r?\\n]"));

                    if (boxMode) {
                        currentEdit.setText("\n" + pendingText);
                    } else outputView.append("\n" + pendingText + "\n\n");

                }

                // Cleared so that nothing from this char carries over to the next one.
                pendingText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds one block from pattern lines. '*' and '❤' become emojis, '#' is dropped and every
     * other char, spaces included, passes through. A newline follows the last char of each
     * non-empty line except the final element. refreshOutput only calls this with a non-empty
     * emoji field.
     */
    public String joinEmojis(String[] lines) {
        String editText = emojiField.getText().toString();
        String last = null;
        try {
            last = editText.substring(editText.length() - 1);
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // If the field's last UTF-16 unit is ASCII, a toast is shown and emojiList keeps its
        // previous contents. Otherwise the list is rebuilt from the field.
        if (last.matches("[\\x00-\\x7F]+")) {
            Toast.makeText(this, "Choose emoji here.", Toast.LENGTH_SHORT).show();
        } else {
            String emojiEdit = emojiField.getText().toString();
            collectEmojis(emojiEdit);
        }

        // Wraps emojiIndex to 0 once it reaches the list size. For example, three emojis and index
        // 3 give 0. With no catalog emoji in the list the size is 0, so the first placeholder's
        // get throws IndexOutOfBoundsException, and the catch in refreshOutput ends the render.
        if (Integer.valueOf(emojiIndex) >= emojiList.size()) emojiIndex = 0;


        StringBuilder sb = new StringBuilder();
        // printvalue restarts at -1 on each call, so every char's pattern starts from the first
        // emoji. For example, with emojis e1 and e2, "**" then "*" gives e1 e2, a newline, then
        // e1, because 2 equals the size and wraps to 0.
        int printvalue = -1;
        for (int i = 0; i < lines.length; i++) {
            StringBuilder row = new StringBuilder();
            String s = lines[i];
            for (int j = 0; j < s.length(); j++) {
                String character = String.valueOf(s.charAt(j));

                // Each check compares one UTF-16 unit, so only single-unit marks such as '*' and
                // '❤' are treated as placeholders.
                if (character.equals("*") || character.equals("❤")) {
                    if (!prefs.isSingle()) {
                        printvalue = printvalue + 1;
                        // The text appended here goes into row, which is replaced by a new builder
                        // before row is read, so it never reaches the returned string.
                        if (emojiList.size() == printvalue) {
                            row.append("printvalue is at last index so now 0 : ").append(0);
                            printvalue = 0;
                        } else
                            Log.d("EmojiActivity", "printvalue is not at last index so now ++ : " + printvalue);

                        if (!character.equals("❤"))
                            character = character.replace("*", emojiList.get(printvalue));
                        else
                            character = character.replace("❤", emojiList.get(printvalue));
                    } else {
                        // In single mode every placeholder in this char takes the same emoji,
                        // chosen by emojiIndex, so each letter is one emoji and consecutive
                        // letters step through the list.
                        if (!character.equals("❤"))
                            character = character.replace("*", emojiList.get(emojiIndex));
                        else
                            character = character.replace("❤", emojiList.get(emojiIndex));
                    }
                } else if (character.equals("#")) {
                    // '#' marks are removed entirely; they do not become spaces.
                    character = character.replace("#", "");
                } else if (character.equals(" ")) {

                }
                // At the last char of a line the newline is added unless this is the final
                // element. Only character is appended to sb, so row does not affect the output.
                if (j == s.length() - 1) {
                    if (!(i == lines.length - 1)) {
                        row = new StringBuilder();
                        row.append(character).append("\n");
                        character = row.toString();
                    } else {
                        row = new StringBuilder();
                        row.append(character);
                    }
                }
                sb.append(character);
            }
        }
        return sb.toString();
    }

    /**
     * An emoji is kept when the field contains it anywhere. The order therefore follows the
     * catalog rather than the typing, and repeated emojis count once. The shared emojiList is
     * cleared, refilled and returned.
     */
    public ArrayList<String> collectEmojis(String userText) {
        emojiList.clear();
        ArrayList<String> levenlist = new ArrayList<>();

        for (EmojiEntry e : EmojiCatalog.getAll()) {
            if (userText.contains(e.getEmoji())) {
                emojiList.add(e.getEmoji());
            }
        }

        // When the random preference is on, the order is shuffled again on every call, which means
        // for every char drawn.
        if (prefs.isRandom()) {
            Collections.shuffle(emojiList);
        }

        return emojiList;
    }

    /**
     * Keeps the static flag and the stored view preference equal; onCreate's restore path reads
     * that preference to pick a container.
     */
    public void setBoxMode(boolean b) {
        boxMode = b;
        prefs.setView(b);
    }


    /**
     * Code 101 is the sketch screen. If its popup flag is set, the fields are filled with the
     * alphabet and a heart, and each setText renders through the watchers before the explicit
     * render. Code 1 only logs a result that is not OK, and code 23, from settings, renders again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (SketchEditor.popupShown) {
                userTextField.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
                emojiField.setText("❤");
            }
            refreshOutput();
        } else if (requestCode == 1) {
            // refreshOutput rereads every preference it uses, so the render after returning from
            // settings reflects any change made there.
            if (resultCode != RESULT_OK) {

                Log.i("MainActivity", "Update flow failed! Result code: " + resultCode);
            }
        } else if (requestCode == 23) refreshOutput();

    }

    @Override
    public void onBackPressed() {
        // These defaults are stored first. finish then leads to onPause, which, with saving on and
        // both fields filled, writes the current texts over them.
        prefs.setUserText("hello");
        prefs.setEmojiText("❤");
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        // With saving on, an empty field stores its default in place of its text. For example,
        // empty main text with an emoji present stores "hello" and leaves the saved emoji text
        // unchanged.
        if (prefs.isSaveWork()) {

            if (userTextField.getText().toString().isEmpty()) {
                prefs.setUserText("hello");
            }
            if (emojiField.getText().toString().isEmpty()) {
                prefs.setEmojiText("❤");
            }
            // Both texts are saved only when both fields are non-empty.
            if (!emojiField.getText().toString().isEmpty() && !userTextField.getText().toString().isEmpty()) {

                prefs.setUserText(userTextField.getText().toString());
                prefs.setEmojiText(emojiField.getText().toString());

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu_setting menu, which provides the settings item handled below.
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.setting) {

            // Settings open with request code 23 on every path: directly, when the ad fails to
            // show, or inside onAdDismissedFullScreenContent().
            if (AdHelper.interstitialAd != null) {
                // With an interstitial ready it is shown first, and settings open from its
                // callback; FLAG_ACTIVITY_CLEAR_TOP removes any screens above an existing settings
                // screen in the task.
                AdHelper.interstitialAd.show(this);
                AdHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 23);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the shared reference once the ad has shown means the next
                        // settings tap opens settings directly unless another ad has been stored.
                        AdHelper.interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 23);
                        // After settings are started, control passes to AdHelper.showAd with this
                        // screen.
                        AdHelper.showAd(MainActivity.this);
                    }
                });
            } else {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 23);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
