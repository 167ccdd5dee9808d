/*
 * A value holding just the image file name, relative to its pack's asset folder.
 */
package com.garvira.wastickerapp;

/** One sticker: its image file in the pack's folder. */
public class Sticker {
    final String imageFileName;

    Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }
}
