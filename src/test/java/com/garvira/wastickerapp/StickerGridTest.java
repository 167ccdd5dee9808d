/*
 * Opens the sticker grid on a short screen with native graphics and checks that each cell shows
 * exactly its asset's decoded bitmap. It then drives the preview: tapping a cell shows the preview
 * over that cell and dims the grid. A second tap on the cell, a tap on the preview, or a scroll
 * hides the preview again and restores the grid.
 */
package com.garvira.wastickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A short screen, so the pack's grid is taller than the screen and scrolls.
@Config(qualifiers = "w320dp-h200dp")
public class StickerGridTest {

    @Test
    public void gridShowsThePackAndATapPreviewsASticker() throws IOException {
        FirstStickerListActivity activity = Robolectric.buildActivity(FirstStickerListActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sticker_grid);
        View preview = activity.findViewById(R.id.sticker_preview);
        String[] files = activity.getAssets().list("stickerpack");
        assertTrue(files.length >= 3);
        // Every file must have a bound cell, so the loop below finds a view holder for each
        // position it reads.
        assertEquals(files.length, grid.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(i).itemView;
            // sameAs compares size, configuration and pixels, so each cell must hold its file's
            // decoded image unchanged.
            assertTrue(((BitmapDrawable) cell.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(activity.getAssets().open("stickerpack/" + files[i]))));
        }

        View cell = grid.findViewHolderForAdapterPosition(4).itemView;
        cell.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The grid is dimmed to 0.2 while the preview shows and returns to 1 once the preview is
        // hidden.
        assertEquals(0.2f, grid.getAlpha(), 0);
        // The preview covers the tapped cell's centre.
        float x = grid.getX() + cell.getX() + cell.getWidth() / 2f, y = grid.getY() + cell.getY() + cell.getHeight() / 2f;
        assertTrue(preview.getX() <= x && x <= preview.getX() + preview.getWidth() && preview.getY() <= y && y <= preview.getY() + preview.getHeight());
        cell.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(1f, grid.getAlpha(), 0);

        // Each block below reopens the preview first, so each check tests one way of closing it.
        cell.performClick();
        preview.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());

        cell.performClick();
        grid.scrollBy(0, 20);
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(1f, grid.getAlpha(), 0);
    }
}
