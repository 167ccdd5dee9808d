/*
 * Turns a pack folder and a file name into a URI for loading the sticker image. The parts are
 * joined as given, without encoding.
 */
package com.garvira.wastickerapp;

import android.net.Uri;

class StickerUriBuilder {

    /** The sticker's image in the app's assets, assets/identifier/fileName, as asset:///identifier/fileName. */
    static Uri buildUri(String identifier, String fileName) {
        return Uri.parse("asset:///" + identifier + "/" + fileName);
    }
}
