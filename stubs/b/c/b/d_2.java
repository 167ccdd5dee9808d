// Stand-in (stubs/) for AndroidX Browser's CustomTabsIntent (short name d_2) and its Builder
// (a_2): a view intent marked for a custom tab, started by a(Context, Uri).
package b.c.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class d_2 {
    /** The intent that opens the page. */
    public final Intent a;

    d_2(Intent intent) {
        this.a = intent;
    }

    /** Opens the url. */
    public void a(Context context, Uri url) {
        a.setData(url);
        context.startActivity(a);
    }

    public static class a_2 {
        /** Builds the custom-tab intent. */
        public d_2 a() {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            return new d_2(new Intent(Intent.ACTION_VIEW).putExtras(extras));
        }
    }
}
