// Stand-in (stubs/) for Fresco's DraweeController: the image a SimpleDraweeView is to load.
package d.a.g.d;

import android.net.Uri;

public class a_2 {
    public final Uri uri;

    public a_2(Uri uri) {
        this.uri = uri;
    }
}
