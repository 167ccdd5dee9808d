// Stand-in (stubs/) for Fresco's DraweeController: the image a SimpleDraweeView is to load.
package com.facebook.drawee.interfaces;

import android.net.Uri;

public class DraweeController {
    public final Uri uri;

    public DraweeController(Uri uri) {
        this.uri = uri;
    }
}
