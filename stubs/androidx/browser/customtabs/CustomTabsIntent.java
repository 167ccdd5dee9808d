// Stand-in (stubs/) for AndroidX Browser's CustomTabsIntent and its Builder: a view intent marked
// for a custom tab, started by launchUrl.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabsIntent {
    /** The intent that opens the page. */
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    /** Opens the url. */
    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static class Builder {
        /** Builds the custom-tab intent. */
        public CustomTabsIntent build() {
            // Only the session extra is set here; the library's build also adds other extras.
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW).putExtras(extras));
        }
    }
}
