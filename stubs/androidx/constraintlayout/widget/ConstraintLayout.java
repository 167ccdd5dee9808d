// Stand-in (stubs/) for AndroidX ConstraintLayout: a plain container that stacks its children as
// a FrameLayout does.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Constraints are ignored and children stack as in FrameLayout, unlike the library, which places
 * them by their constraints.
 */
public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
