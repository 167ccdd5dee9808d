/*
 * Builds one Sticker per file that the asset folder lists and wraps them in a StickerPack named
 * after that folder. It hands the pack to the grid's adapter together with the preview view.
 * Column count and cell width come from the screen width minus the grid's side margins.
 */
package com.garvira.wastickerapp;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Shows the sticker pack shipped in assets/stickerpack/ as a grid; a tap previews a sticker. */
public class FirstStickerListActivity extends AppCompatActivity {
    static final String PACK = "stickerpack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_sticker_list);
        List<Sticker> stickers = new ArrayList<>();
        try {
            // Names become stickers in the order the asset manager lists them. A listing failure
            // ends onCreate with an unchecked exception.
            for (String fileName : getAssets().list(PACK)) {
                stickers.add(new Sticker(fileName));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        BottomFadingRecyclerView grid = findViewById(R.id.sticker_grid);
        // As many cells of at least 96dp as fit across the grid, each as wide as its column.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) grid.getLayoutParams();
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels - margins.leftMargin - margins.rightMargin;
        // Example: with a width of 1080 px, no margins and density 2.75, a minimum cell is 264 px,
        // so there are 4 columns of 270 px each. Math.max keeps one column when the width is less
        // than one cell.
        int columns = Math.max(1, width / (int) (96 * density));
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(new StickerGridAdapter(getLayoutInflater(), R.drawable.sticker_placeholder, width / columns, (int) (8 * density), new StickerPack(PACK, stickers), findViewById(R.id.sticker_preview)));
    }
}
