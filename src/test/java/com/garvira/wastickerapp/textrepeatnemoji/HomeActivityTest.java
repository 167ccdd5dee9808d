/*
 * Opens HomeActivity, lets its background work settle, and clicks each of its three buttons in
 * turn, checking which screen each one starts.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garvira.wastickerapp.FirstStickerListActivity;
import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theThreeButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Screens.settle();
        int[] buttons = {R.id.text_repet_id, R.id.text_to_emoji_id, R.id.sticker_id};
        // Parallel to buttons: entry i is the screen that button i must start. Each
        // getNextStartedActivity() call takes only the intent that the latest click queued.
        Class<?>[] screens = {RepeateActivity.class, MainActivity.class, FirstStickerListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
