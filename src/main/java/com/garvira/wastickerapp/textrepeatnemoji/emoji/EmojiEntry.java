/*
 * Wraps one emoji string. The constructor is package-private, so only this package, for example
 * EmojiCatalog, creates entries.
 */
package com.garvira.wastickerapp.textrepeatnemoji.emoji;

/**
 * One emoji that the emoji field can hold.
 */
public class EmojiEntry {
    private final String emoji;

    EmojiEntry(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
