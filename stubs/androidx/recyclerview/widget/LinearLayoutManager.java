// Stand-in (stubs/) for AndroidX RecyclerView's LinearLayoutManager: says in which direction the
// RecyclerView lines its items up (one item per line) and scrolls them.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    int orientation = RecyclerView.VERTICAL;
    /** Items per line across the orientation. */
    int spans = 1;

    public LinearLayoutManager(Context context) {
    }

    /** The app never reverses a list, so reverseLayout is not written. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** Sets the orientation, RecyclerView.VERTICAL or HORIZONTAL. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
