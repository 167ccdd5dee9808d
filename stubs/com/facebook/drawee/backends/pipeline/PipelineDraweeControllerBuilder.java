// Stand-in (stubs/) for Fresco's controller builder, got from Fresco.newDraweeControllerBuilder().
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri uri;

    /** Sets the image's Uri. */
    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Would start animated images; the images here decode to still bitmaps, so it changes nothing. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    public DraweeController build() {
        return new DraweeController(uri);
    }
}
