/*
 * settle() alternates three 50 ms sleeps with runs of the main looper's queue, so results that
 * background threads post within about 150 ms get handled. Anything posted later is missed, and an
 * interruption fails the test.
 */
package com.garvira.wastickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Lets background work of the screens (ad loads, the repeater's worker) reach the main thread.
 */
public final class Screens {

    private Screens() {
    }

    public static void settle() {
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
