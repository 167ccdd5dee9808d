/*
 * Covers custom shapes passed between MainActivity and SketchEditor. Each test opens MainActivity
 * with the letter A, starts the editor through btn_4, builds SketchEditor from the captured intent
 * and edits its RecyclerView rows, with A in row 0. It then calls backToMain so that MainActivity
 * re-renders from what ShapeDatabase now holds. A saved shape is drawn only while ticked and only
 * in the reverse state it was saved with; otherwise the stock Glyphs text is expected.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;
import com.garvira.wastickerapp.textrepeatnemoji.y.ShapeDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SketchEditorTest {
    private static final String CUSTOM = "❤❤\n❤❤";
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openMainWithTheLetterA() {
        // The static mode flags are reset before the activity is created, so each test starts in
        // plain, non-reverse text mode.
        MainActivity.boxMode = false;
        MainActivity.reverseMode = false;
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.type(main, "A", "❤");
    }

    private SketchEditor openEditor() {
        main.findViewById(R.id.btn_4).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The editor is started for a result with request code 101; Robolectric only records the
        // start, so the test builds the activity from that intent itself.
        assertEquals(101, opened.requestCode);
        return Robolectric.buildActivity(SketchEditor.class, opened.intent).setup().get();
    }

    private static View row(SketchEditor editor, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound view
        // holder, so the row must already be laid out.
        return ((RecyclerView) editor.findViewById(R.id.editorerecycle)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void backToMain() {
        // A RESULT_OK with no data is enough for MainActivity to redraw with the shapes that are
        // now saved.
        shadowOf(main).receiveResult(new Intent(main, SketchEditor.class), MainActivity.RESULT_OK, null);
    }

    private static View saveCustom(SketchEditor editor, int position) {
        View row = row(editor, position);
        ((EditText) row.findViewById(R.id.edittextshape)).setText(CUSTOM);
        row.findViewById(R.id.save).performClick();
        return row;
    }

    private String saveCustomA() {
        // A successful save enables the usecustom checkbox; the toast text is returned for the
        // caller to check.
        assertTrue(saveCustom(openEditor(), 0).findViewById(R.id.usecustom).isEnabled());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aSavedShapeIsDrawnUntilItIsUnticked() throws Exception {
        assertEquals("Saved successfully", saveCustomA());
        backToMain();
        // The saved shape replaces the stock glyph and is drawn with two newlines on each side.
        assertEquals("\n\n" + CUSTOM + "\n\n", MainActivityTest.output(main));

        View a = row(openEditor(), 0);
        CheckBox use = a.findViewById(R.id.usecustom);
        assertTrue(use.isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.deletelayout).getVisibility());
        // Unticking usecustom makes the next render use the stock double glyph again.
        use.performClick();
        backToMain();
        assertEquals(Glyphs.text(context, "double", "A"), MainActivityTest.output(main));
    }

    @Test
    public void untickingOneShapeKeepsTheOthersAndTheLookupTakesTheAskedVariant() throws Exception {
        SketchEditor editor = openEditor();
        saveCustom(editor, 0);
        // Row 1 is B, which is saved and then unticked while A stays ticked, so only A is drawn
        // custom.
        saveCustom(editor, 1).findViewById(R.id.usecustom).performClick();
        MainActivityTest.type(main, "AB", "❤");
        backToMain();
        assertEquals("\n\n" + CUSTOM + "\n\n\n" + Glyphs.glyph(context, "double/B.txt", "❤") + "\n\n",
                MainActivityTest.output(main));

        ShapeDatabase shapes = new ShapeDatabase(context);
        // The lookup with false, true returns the saved text for A, while true, false returns the
        // stock singlereverse glyph followed by a newline.
        assertEquals(CUSTOM, shapes.findShapeText('A', false, true));
        assertEquals(Glyphs.glyph(context, "singlereverse/A.txt", "❤") + "\n", shapes.findShapeText('A', true, false));
    }

    @Test
    public void aThickDigitIsDrawnWithItsSavedShape() {
        // With the language set to number, row 0 is the digit 0.
        new AppPreferences(context).setLanguage("number");
        saveCustom(openEditor(), 0);
        MainActivityTest.type(main, "0", "❤");
        backToMain();
        assertEquals("\n\n" + CUSTOM + "\n\n", MainActivityTest.output(main));
    }

    @Test
    public void editLoadsTheStockGlyphAndAnEmptySaveIsRefused() throws Exception {
        View a = row(openEditor(), 0);
        // Saving before editing is refused because the shape field is still empty.
        a.findViewById(R.id.save).performClick();
        assertEquals("Not saved custom shape is empty", ShadowToast.getTextOfLatestToast());

        // editlayout loads the stock double glyph of A, plus a trailing newline, into both shape
        // fields.
        a.findViewById(R.id.editlayout).performClick();
        String stock = Glyphs.glyph(context, "double/A.txt", "❤") + "\n";
        assertEquals(stock, ((EditText) a.findViewById(R.id.emojishape)).getText().toString());
        assertEquals(stock, ((EditText) a.findViewById(R.id.edittextshape)).getText().toString());
    }

    @Test
    public void deleteRemovesTheShape() throws Exception {
        saveCustomA();
        SketchEditor editor = openEditor();
        row(editor, 0).findViewById(R.id.deletelayout).performClick();
        // After deletion the row shows editlayout again in place of the delete option.
        assertEquals(View.VISIBLE, row(editor, 0).findViewById(R.id.editlayout).getVisibility());
        backToMain();
        assertEquals(Glyphs.text(context, "double", "A"), MainActivityTest.output(main));
    }

    @Test
    public void aShapeSavedInReverseIsDrawnInReverseOnly() throws Exception {
        // Reverse is turned on before saving, so the shape belongs to the reverse state.
        main.findViewById(R.id.btn_2).performClick();
        saveCustomA();
        backToMain();
        assertEquals("\n\n" + CUSTOM + "\n\n", MainActivityTest.output(main));

        main.findViewById(R.id.btn_2).performClick();
        // With reverse off again, A falls back to the stock double glyph, and the stored record's
        // mode is 4.
        assertEquals(Glyphs.text(context, "double", "A"), MainActivityTest.output(main));
        assertEquals(4, new ShapeDatabase(context).getAllShapes().get(0).getMode());
    }

    @Test
    public void theLanguagePopupSwapsTheRowsAndMoreClearsTheShapes() {
        saveCustomA();
        SketchEditor editor = openEditor();
        editor.findViewById(R.id.done).performClick();
        // emojiPopup is a static field of SketchEditor, so the popup that done opens is reached
        // through the class.
        RecyclerView languages = (RecyclerView) SketchEditor.emojiPopup.getContentView().findViewById(R.id.languageitem);
        // Item 2 picks the small language: the preference becomes "small", row 0 becomes a
        // lower-case a, and the popup closes.
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("small", new AppPreferences(context).getLanguage());
        assertEquals("a", ((TextView) row(editor, 0).findViewById(R.id.shape)).getText().toString());
        assertTrue(!SketchEditor.emojiPopup.isShowing());

        editor.findViewById(R.id.done).performClick();
        ((RecyclerView) SketchEditor.emojiPopup.getContentView().findViewById(R.id.languageitem)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Item 3 clears every saved shape from the database.
        assertTrue(new ShapeDatabase(context).getAllShapes().isEmpty());
    }
}
