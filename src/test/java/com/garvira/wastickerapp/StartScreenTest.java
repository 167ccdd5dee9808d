/*
 * Robolectric tests of the launcher screen FirstPlashActivity: its buttons, the handling of
 * app-open ads, where each button leads, and the exit dialog. Most tests open the screen through
 * start(), which sets the screen up and then lets background work settle. Started intents are read
 * from the activity's shadow, whose queue hands out each intent only once.
 */
package com.garvira.wastickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.wastickerapp.textrepeatnemoji.HomeActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private FirstPlashActivity start() {
        FirstPlashActivity activity = Robolectric.setupActivity(FirstPlashActivity.class);
        // Without settling, results posted by ad loads could arrive after the assertions run.
        Screens.settle();
        return activity;
    }

    @Test
    public void launcherScreenOpensWithItsButtonsAndNoAd() {
        FirstPlashActivity activity = start();
        for (int id : new int[] {R.id.start, R.id.more, R.id.play_quiz, R.id.play_game, R.id.policy}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // An empty native_container means no native ad was placed on the screen.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.native_container)).getChildCount());
    }

    @Test
    public void appStartRunsTheAppOpenManagerAndLoadsNoInterstitial() {
        ShadowLog.clear();
        start();
        // Creating the application runs for the test, and the check looks for an "onStart" entry
        // logged under the AppOpenManager tag. No interstitial is expected to be held afterwards.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("onStart")));
        assertNull(AdHelper.interstitialAd);
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDropped() throws Exception {
        AppOpenManager manager = new AppOpenManager((StickerApplication) RuntimeEnvironment.getApplication());
        manager.loadAd();
        // The private callback is fetched by reflection and handed a fake ad directly, so the test
        // needs no real ad load.
        Field callback = AppOpenManager.class.getDeclaredField("loadCallback");
        callback.setAccessible(true);
        ((AppOpenAd.AppOpenAdLoadCallback) callback.get(manager)).onAdLoaded(new AppOpenAd() {
            private FullScreenContentCallback fullScreen;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                fullScreen = callback;
            }

            @Override
            public void show(Activity activity) {
                fullScreen.onAdFailedToShowFullScreenContent(new AdError(1, "expired"));
            }
        });
        assertTrue(manager.isAdAvailable());
        manager.showAdIfAvailable();
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void startOpensHomeAndPolicyOpensThePrivacyPolicy() {
        FirstPlashActivity activity = start();
        activity.findViewById(R.id.start).performClick();
        // Each getNextStartedActivity() call removes the intent it returns, so the next call sees
        // the policy intent.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity policyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        // The content root's first child is the scroll container, and that container's first child
        // holds the policy text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policyScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Privacy Policy"));
    }

    @Test
    public void moreDialogSendsTheStoreSearchOrCloses() {
        FirstPlashActivity activity = start();
        activity.findViewById(R.id.more).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("If Enjoy playing this app"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the dialog's click handling run before the started intent is read.
        Screens.settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens a store search for the publisher's apps.
        assertEquals("market://search?q=pub:Example Publisher", store.getData().toString());

        activity.findViewById(R.id.more).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertFalse(dialog.isShowing());
        // The store intent was already taken from the queue, so null here shows that the negative
        // button started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void quizAndGameOpenTheirPagesInACustomTab() {
        FirstPlashActivity activity = start();
        activity.findViewById(R.id.play_quiz).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.play_game).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, quiz.getAction());
        // The session extra marks the intent as a custom tab launch rather than a plain view in a
        // browser.
        assertTrue(quiz.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("https://your-partner-id.win.qureka.com", quiz.getData().toString());
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", game.getData().toString());
    }

    @Test
    public void backAsksBeforeExitingAndCancelKeepsTheScreen() {
        FirstPlashActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit ?", shadowOf(dialog).getTitle().toString());
        // The exit dialog holds an ad view as well as its own buttons.
        assertNotNull(dialog.findViewById(R.id.publisherAdView));
        dialog.findViewById(R.id.exit_dialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second back press shows a new dialog, and its exit button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit_dialog_exit_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
