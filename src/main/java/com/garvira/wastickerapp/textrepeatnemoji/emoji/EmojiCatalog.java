/*
 * Builds the emoji list on the first call and returns that same read-only list on every later
 * call. The method is synchronized on the class, so concurrent first calls cannot build the list
 * twice.
 */
package com.garvira.wastickerapp.textrepeatnemoji.emoji;

import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Every known emoji, in the fixed order of emoji-java's list. The variation selector U+FE0F is
 * dropped, so "❤" typed alone (U+2764) is found as well as "❤️".
 */
public class EmojiCatalog {
    private static List<EmojiEntry> all;

    public static synchronized List<EmojiEntry> getAll() {
        if (all == null) {
            // The ordered set drops duplicates that the stripping creates and keeps first-seen
            // order: "❤️" and "❤" both become "❤" and give one entry. Only U+FE0F is removed;
            // every other code point stays.
            Set<String> emojis = new LinkedHashSet<>();
            for (Emoji emoji : EmojiManager.getAll()) {
                emojis.add(emoji.getUnicode().replace("\uFE0F", ""));
            }
            List<EmojiEntry> entries = new ArrayList<>();
            for (String emoji : emojis) {
                entries.add(new EmojiEntry(emoji));
            }
            all = Collections.unmodifiableList(entries);
        }
        return all;
    }
}
