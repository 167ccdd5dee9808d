/*
 * Tests RepeateActivity through its views: the repeat helper fills the text and count fields,
 * clicks rpt_btn and calls Screens.settle before preview_text is read. The tests cover the newline
 * switch, the count limit, the clear button, and copying and sharing the preview.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepeateActivityTest {
    private RepeateActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(RepeateActivity.class);
    }

    private void repeat(String text, String count) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        ((EditText) activity.findViewById(R.id.number)).setText(count);
        activity.findViewById(R.id.rpt_btn).performClick();
        Screens.settle();
    }

    private String preview() {
        return ((TextView) activity.findViewById(R.id.preview_text)).getText().toString();
    }

    @Test
    public void repeatsWithOrWithoutNewLinesAndTheSwitchReRenders() {
        ((Switch) activity.findViewById(R.id.nLine)).setChecked(true);
        // The switch is set before repeating, so the first render already puts a newline after
        // each of the three copies.
        repeat("hi", "3");
        assertEquals("hi\nhi\nhi\n", preview());

        ((Switch) activity.findViewById(R.id.nLine)).setChecked(false);
        // Flipping the switch re-renders the existing preview as "hihihi" without pressing rpt_btn
        // again.
        Screens.settle();
        assertEquals("hihihi", preview());
    }

    @Test
    public void tenThousandIsRefused() {
        repeat("hi", "10000");
        assertEquals("Enter maximum 9999 or less number", ShadowToast.getTextOfLatestToast());
        assertEquals("", preview());

        // A valid run first fills the preview with "hihi", so the next check shows that a refused
        // count also clears it; 99999999999 is also above the int maximum of 2147483647.
        repeat("hi", "2");
        repeat("hi", "99999999999");
        assertEquals("Enter maximum 9999 or less number", ShadowToast.getTextOfLatestToast());
        assertEquals("", preview());
    }

    @Test
    public void clearEmptiesTheInputOnly() {
        repeat("hi", "2");
        // closeBtn empties the input field but leaves the last result in the preview.
        activity.findViewById(R.id.closeBtn).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("hihi", preview());
    }

    @Test
    public void copyAndShareSendThePreviewAndRefuseAnEmptyOne() {
        // Nothing has been repeated yet, so the preview is empty: copy only shows a toast and
        // share starts no activity.
        activity.findViewById(R.id.copy).performClick();
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        repeat("hi", "2");
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hihi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
        // preview text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hihi", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
