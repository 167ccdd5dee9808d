// Stand-in (stubs/) for AndroidX RecyclerView's GridLayoutManager: a vertical layout with spanCount
// equal cells per line.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        spans = spanCount;
    }
}
