/*
 * Drives MainActivity through its views: the usertext and emojiedit fields are filled, buttons are
 * clicked, and the result is read back from the textview field or, in box mode, from the EditText
 * children of ll_horizontal. Expected text comes from Glyphs, using a folder named double or
 * single for thickness, with reverse appended when reverse mode is on. AppPreferences writes go to
 * the preferences the activity reads, so a test can change a setting and then cause a re-render.
 * SketchEditorTest reuses the static type and output helpers.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(context);

    /**
     * boxMode and reverseMode are static, so a test that toggled them would leave them set for the
     * next one; random is on by default, as SettingActivityTest checks, and is turned off here.
     */
    @Before
    public void textModeNotReversed() {
        MainActivity.boxMode = false;
        MainActivity.reverseMode = false;
        prefs.setRandom(false);
    }

    static String output(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.textview)).getText().toString();
    }

    /**
     * No button is pressed after the fields are set; the assertions that follow rely on the
     * activity re-rendering whenever either field changes.
     */
    static void type(MainActivity activity, String text, String emojis) {
        ((EditText) activity.findViewById(R.id.usertext)).setText(text);
        ((EditText) activity.findViewById(R.id.emojiedit)).setText(emojis);
    }

    @Test
    public void firstRunSeedsHelloDrawnWithThickGlyphs() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Hello", ((EditText) activity.findViewById(R.id.usertext)).getText().toString());
        assertEquals("❤", ((EditText) activity.findViewById(R.id.emojiedit)).getText().toString());
        // Worked example: "Hello" maps to the capital glyph H followed by smle, smll, smll and
        // smlo, so lower-case letters use glyph names prefixed with sml.
        assertEquals(Glyphs.text(context, "double", "H", "smle", "smll", "smll", "smlo"), output(activity));
    }

    @Test
    public void textModeBoxModeReverseAndThickness() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, "Hi", "❤");
        assertEquals(Glyphs.text(context, "double", "H", "smli"), output(activity));

        // btn_1 switches to box mode, where each character of "Hi" gets its own EditText in the
        // row, hence two children, each starting with a newline.
        activity.findViewById(R.id.btn_1).performClick();
        LinearLayout row = activity.findViewById(R.id.ll_horizontal);
        assertEquals(2, row.getChildCount());
        assertEquals("\n" + Glyphs.glyph(context, "double/H.txt", "❤"), ((EditText) row.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.btn_2).performClick();
        assertEquals("\n" + Glyphs.glyph(context, "doublereverse/smli.txt", "❤"), ((EditText) row.getChildAt(1)).getText().toString());

        // Changing thickness alone does not re-render; the next btn_1 click leaves box mode, and
        // the textview then shows singlereverse glyphs because reverse is still on.
        prefs.setThick(false);
        activity.findViewById(R.id.btn_1).performClick();
        assertEquals(Glyphs.text(context, "singlereverse", "H", "smli"), output(activity));
    }

    @Test
    public void aMarkAtTheEndDropsNothingFromTheNextRender() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, "A!", "❤");
        assertEquals(Glyphs.text(context, "double", "A", "exclamation"), output(activity));
    }

    @Test
    public void eachGlyphCyclesTheEmojisOrTakesOneInSingleMode() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, "HH", "❤😀");
        // Glyphs are separated by two blank lines, so splitting on three newlines gives one piece
        // per letter.
        String[] glyphs = output(activity).trim().split("\n\n\n");
        assertTrue(glyphs[0].contains("❤") && glyphs[0].contains("😀"));

        // With single on, each glyph must hold exactly one of the two emojis (the != acts as
        // exclusive or), and the two glyphs must not use the same one.
        prefs.setSingle(true);
        type(activity, "HH", "❤😀");
        glyphs = output(activity).trim().split("\n\n\n");
        assertTrue(glyphs[0].contains("❤") != glyphs[0].contains("😀"));
        assertTrue(glyphs[1].contains("❤") != glyphs[1].contains("😀"));
        assertTrue(glyphs[0].contains("❤") != glyphs[1].contains("❤"));
    }

    @Test
    public void asciiInTheEmojiFieldIsRemoved() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.emojiedit)).setText("a❤b");
        // The letters are stripped as the text changes, leaving only the emoji, and a toast is
        // shown.
        assertEquals("❤", ((EditText) activity.findViewById(R.id.emojiedit)).getText().toString());
        assertEquals("Please enter a emoji", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sliderNeverGoesUnderFiveAndCopyTakesTheOutput() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SeekBar slider = activity.findViewById(R.id.fontsizeSeekbar);
        // Progress 2 is pushed back up to 5, and the output text size follows as 5 scaled pixels,
        // that is 5 times scaledDensity.
        slider.setProgress(2);
        assertEquals(5, slider.getProgress());
        assertEquals(5 * context.getResources().getDisplayMetrics().scaledDensity,
                ((EditText) activity.findViewById(R.id.textview)).getTextSize(), 0.01);

        activity.findViewById(R.id.btn_3).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\n" + output(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void savedWorkIsRestoredOnlyWhenSaveWorkIsOn() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        type(first.get(), "Hey", "😀");
        first.get().findViewById(R.id.btn_1).performClick();
        // The work must be saved somewhere along pause, stop and destroy, because the next
        // activity is a new instance that reads it back.
        first.pause().stop().destroy();

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Hey", ((EditText) again.findViewById(R.id.usertext)).getText().toString());
        assertEquals("😀", ((EditText) again.findViewById(R.id.emojiedit)).getText().toString());
        // Three children, one per letter of "Hey", show that box mode was restored as well.
        assertEquals(3, ((LinearLayout) again.findViewById(R.id.ll_horizontal)).getChildCount());

        prefs.setSaveWork(false);
        MainActivity fresh = Robolectric.setupActivity(MainActivity.class);
        assertEquals("", ((EditText) fresh.findViewById(R.id.usertext)).getText().toString());
        // With saving off, the fields start empty and the static boxMode, which the btn_1 click
        // above set, is expected back at false.
        assertFalse(MainActivity.boxMode);
    }

    @Test
    public void settingsMenuOpensSettingsAndTheReturnReRenders() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        type(activity, "A", "❤");
        PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.btn_1));
        activity.onCreateOptionsMenu(popup.getMenu());
        MenuItem setting = popup.getMenu().findItem(R.id.setting);
        assertTrue(activity.onOptionsItemSelected(setting));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(23, opened.requestCode);

        prefs.setThick(false);
        // receiveResult matches the request through opened.intent, so the activity gets request
        // code 23 and re-renders A with the single glyph now that thickness is off.
        shadowOf(activity).receiveResult(opened.intent, MainActivity.RESULT_OK, new Intent());
        assertEquals(Glyphs.text(context, "single", "A"), output(activity));
    }
}
