// Stand-in (stubs/) for AndroidX AppCompat's AlertDialog (short name b_2) and its Builder (a_2),
// built on the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b_2 extends android.app.AlertDialog {

    b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final b_2 dialog;

        public a_2(Context context) {
            dialog = new b_2(context);
        }

        /** Title. */
        public a_2 o(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** Message. */
        public a_2 h(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** Custom view. */
        public a_2 p(View view) {
            dialog.setView(view);
            return this;
        }

        /** Whether back or an outside tap closes it. */
        public a_2 d(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** Positive button. */
        public a_2 m(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** Negative button. */
        public a_2 i(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** Creates the dialog. */
        public b_2 a() {
            return dialog;
        }
    }
}
