// Stand-in (stubs/) for Fresco's controller builder, got from e() (Fresco.newDraweeControllerBuilder()).
package d.a.g.b.a;

import android.net.Uri;

import d.a.g.d.a_2;

public class c_2 {
    private Uri uri;

    public static c_2 e() {
        return new c_2();
    }

    /** Sets the image's Uri. */
    public c_2 b(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Would start animated images; the images here decode to still bitmaps, so it changes nothing. */
    public c_2 z(boolean autoPlayAnimations) {
        return this;
    }

    /** Builds the controller. */
    public a_2 a() {
        return new a_2(uri);
    }
}
