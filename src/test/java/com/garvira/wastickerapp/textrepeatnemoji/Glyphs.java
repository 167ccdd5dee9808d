/*
 * Rebuilds the expected text for MainActivity tests from glyph asset files. glyph() reads one file
 * as UTF-8 and text() joins several, always drawn with "❤".
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What MainActivity's text mode should show for glyph files drawn with one emoji.
 */
final class Glyphs {

    private Glyphs() {
    }

    static String glyph(Context context, String file, String emoji) throws IOException {
        try (InputStream in = context.getAssets().open(file)) {
            String rows = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the trailing run of "\n" is removed, and every '*' becomes the emoji: "*.*\n\n"
            // with "❤" gives "❤.❤".
            return rows.replaceAll("\n+$", "").replace("*", emoji);
        }
    }

    /** The text view's content for these glyph files, in order. */
    static String text(Context context, String folder, String... names) throws IOException {
        // For names a and b the result is "\n\nA\n\n\nB\n\n", where A and B are their glyphs; with
        // no names it is "\n".
        StringBuilder text = new StringBuilder("\n");
        for (String name : names) {
            text.append('\n').append(glyph(context, folder + "/" + name + ".txt", "❤")).append("\n\n");
        }
        return text.toString();
    }
}
