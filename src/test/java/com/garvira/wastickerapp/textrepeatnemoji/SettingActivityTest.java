/*
 * Checks SettingActivity: the default state of each switch, that toggling a switch writes straight
 * to AppPreferences with no save step, that the sketch dialog stores its emoji and shows it on the
 * screen, and that the up button closes the activity.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.Screens;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void switchesShowAndStoreTheSettingsAndTheSketchEmojiIsEdited() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        Screens.settle();
        AppPreferences prefs = new AppPreferences(activity);
        // Defaults: thickness, random order and save last work are on, and single emoji is off.
        assertTrue(((Switch) activity.findViewById(R.id.thickness)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.randomorder)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.singleemoji)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.savelastwork)).isChecked());

        ((Switch) activity.findViewById(R.id.thickness)).setChecked(false);
        ((Switch) activity.findViewById(R.id.singleemoji)).setChecked(true);
        // The preference is read right after the toggle, with no button pressed, so the switch
        // listeners must write it at once.
        assertFalse(prefs.isThick());
        assertTrue(prefs.isSingle());

        activity.findViewById(R.id.sketcheditor).performClick();
        // The sketch editor opens as a dialog, and the latest dialog shown is the one that gets
        // filled in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sketchemojiedit)).setText("⭐");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("⭐", prefs.getSketch());
        assertEquals("⭐", ((TextView) activity.findViewById(R.id.sketchemojiiocn)).getText().toString());
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(activity.findViewById(R.id.shimmer_smart_container).isShown());
    }

    @Test
    public void upClosesTheScreen() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The action bar must show the up arrow, and selecting android.R.id.home must finish the
        // activity.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
