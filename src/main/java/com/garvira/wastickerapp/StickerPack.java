/*
 * Pairs a folder name with its stickers. The list is stored and returned as passed, not copied, so
 * changes made to it show through getStickers().
 */
package com.garvira.wastickerapp;

import java.util.List;

/** A sticker pack: identifier names its folder in assets. */
public class StickerPack {
    final String identifier;
    private final List<Sticker> stickers;

    StickerPack(String identifier, List<Sticker> stickers) {
        this.identifier = identifier;
        this.stickers = stickers;
    }

    List<Sticker> getStickers() {
        return stickers;
    }
}
