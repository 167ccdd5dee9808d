// Stand-in (stubs/) for Fresco's SimpleDraweeView: an ImageView that decodes and shows the image a
// Uri names, asset:///path from the app's assets and any other scheme through the ContentResolver.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image at uri; when it can't be read, the image shown before stays. */
    @Override
    public void setImageURI(Uri uri) {
        // Decodes at once on the calling thread, while Fresco loads in the background and also
        // fetches http(s) images.
        try (InputStream in = "asset".equals(uri.getScheme()) ? getContext().getAssets().open(uri.getPath().substring(1)) : getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Fresco leaves a failed load off the screen too.
        }
    }

    public void setController(DraweeController controller) {
        setImageURI(controller.uri);
    }
}
