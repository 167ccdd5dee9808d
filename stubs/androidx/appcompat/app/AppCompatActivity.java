// Stand-in (stubs/) for AndroidX AppCompat's AppCompatActivity: a plain platform Activity whose
// support action bar wraps the platform action bar of the theme.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The support action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        // Makes a new wrapper on each call, whereas AppCompat keeps a single bar.
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
