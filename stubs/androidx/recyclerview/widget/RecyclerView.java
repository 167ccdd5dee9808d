// Stand-in (stubs/) for AndroidX RecyclerView: a ViewGroup that creates and binds a holder for every
// item of its adapter at once, lays them out in lines as its LinearLayoutManager (or grid) says and
// scrolls them (scrollBy, a finger drag, i1), telling its scroll listeners how far it moved.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final List<e0> holders = new ArrayList<>();
    private final List<u> scrollListeners = new ArrayList<>();
    private h adapter;
    private LinearLayoutManager layout;
    /** How far the content is scrolled, and its length, along the layout's orientation. */
    private int scrolled, contentLength;
    private int pendingPosition = -1;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws itself too, so its fading edges show.
        setWillNotDraw(false);
    }

    /** A hint the real list uses to skip measuring itself; here every change lays it out again. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    /** Detaches the old adapter (n), attaches the new one (j) and shows its items. */
    public void setAdapter(h adapter) {
        if (this.adapter != null) {
            this.adapter.n(this);
            this.adapter.recyclerView = null;
        }
        for (e0 holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.j(this);
        }
        dataChanged();
    }

    /** Creates the missing holders, drops the extra ones and binds each to its position. */
    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.d();
        while (holders.size() > count) {
            e0 gone = holders.remove(holders.size() - 1);
            gone.position = -1;
            removeView(gone.itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                holders.add(adapter.m(this, 0));
                addView(holders.get(i).itemView);
            }
            holders.get(i).position = i;
            adapter.k(holders.get(i), i);
        }
        requestLayout();
    }

    /** Scrolls at the next layout so the item at position starts the visible area; -1 does nothing. */
    public void i1(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void k(u listener) {
        scrollListeners.add(listener);
    }

    public void Z0(u listener) {
        scrollListeners.remove(listener);
    }

    /** The holder showing the item at position, or null when there is none. */
    public e0 X(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    private boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    private int visibleLength() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Items sit in lines of layout.spans cells across the orientation, each line as long as its longest item. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            return;
        }
        boolean vertical = vertical();
        int acrossSpec = vertical ? widthSpec : heightSpec, alongSpec = vertical ? heightSpec : widthSpec;
        int acrossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int alongPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(acrossSpec) - acrossPadding) / layout.spans, MeasureSpec.getMode(acrossSpec));
        int widest = 0, lineLength = 0;
        contentLength = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width), freeSpec(lp.height));
            } else {
                child.measure(freeSpec(lp.width), getChildMeasureSpec(cellSpec, lp.topMargin + lp.bottomMargin, lp.height));
            }
            if (i % layout.spans == 0) {
                contentLength += lineLength;
                lineLength = 0;
            }
            lineLength = Math.max(lineLength, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            widest = Math.max(widest, vertical ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        contentLength += lineLength;
        int across = resolveSize(widest * layout.spans + acrossPadding, acrossSpec);
        int along = resolveSize(contentLength + alongPadding, alongSpec);
        setMeasuredDimension(vertical ? across : along, vertical ? along : across);
    }

    /** Along the scrolling direction an item takes its own size. */
    private static int freeSpec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        boolean vertical = vertical();
        int cell = (vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom()) / layout.spans;
        scrolled = Math.max(0, Math.min(scrolled, contentLength - visibleLength()));
        int lineStart = 0, lineLength = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i % layout.spans == 0) {
                lineStart += lineLength;
                lineLength = 0;
            }
            int x = getPaddingLeft() + lp.leftMargin + (vertical ? i % layout.spans * cell : lineStart - scrolled);
            int y = getPaddingTop() + lp.topMargin + (vertical ? lineStart - scrolled : i % layout.spans * cell);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            lineLength = Math.max(lineLength, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        e0 pending = X(pendingPosition);
        pendingPosition = -1;
        if (pending != null) {
            int by = vertical ? pending.itemView.getTop() - getPaddingTop() : pending.itemView.getLeft() - getPaddingLeft();
            scrollBy(vertical ? 0 : by, vertical ? by : 0);
        }
    }

    /** Moves the items by as much of (x, y) along the orientation as the content allows. */
    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) {
            return;
        }
        boolean vertical = vertical();
        int moved = Math.max(0, Math.min(scrolled + (vertical ? y : x), contentLength - visibleLength())) - scrolled;
        if (moved == 0) {
            return;
        }
        scrolled += moved;
        for (e0 holder : holders) {
            if (vertical) {
                holder.itemView.offsetTopAndBottom(-moved);
            } else {
                holder.itemView.offsetLeftAndRight(-moved);
            }
        }
        invalidate();
        for (int i = scrollListeners.size() - 1; i >= 0; i--) {
            scrollListeners.get(i).b(this, vertical ? 0 : moved, vertical ? moved : 0);
        }
    }

    /** A drag past the touch slop scrolls the items, taking the touch from the item it began on. */
    private boolean drag(MotionEvent event) {
        float at = vertical() ? event.getY() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = at;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(at - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                lastTouch = at;
            }
            if (dragging) {
                int by = (int) (lastTouch - at);
                scrollBy(by, by);
                lastTouch -= by;
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // The scroll state a vertical list reports to View, which fades its edges by it.
    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentLength : 0;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return vertical() ? scrolled : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? visibleLength() : 0;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    /** An adapter under its short names: d() item count, m() create a holder, k() bind it. */
    public abstract static class h<VH extends e0> {
        RecyclerView recyclerView;

        public abstract int d();

        public abstract VH m(ViewGroup parent, int viewType);

        public abstract void k(VH holder, int position);

        /** Rebinds every item of the list this adapter is attached to. */
        public final void i() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }

        /** Called when a RecyclerView takes this adapter. */
        public void j(RecyclerView recyclerView) {
        }

        /** Called when a RecyclerView lets this adapter go. */
        public void n(RecyclerView recyclerView) {
        }
    }

    /** The adapter under its long names. */
    public abstract static class Adapter<VH extends ViewHolder> extends h<VH> {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            i();
        }

        @Override
        public int d() {
            return getItemCount();
        }

        @Override
        public VH m(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public void k(VH holder, int position) {
            onBindViewHolder(holder, position);
        }
    }

    /** An item view and the adapter position it shows: m(), -1 once it left its list. */
    public abstract static class e0 {
        public final View itemView;
        int position = -1;

        public e0(View itemView) {
            this.itemView = itemView;
        }

        public final int m() {
            return position;
        }
    }

    public abstract static class ViewHolder extends e0 {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final int getAdapterPosition() {
            return m();
        }
    }

    /** A scroll listener: b() gets the distance of each scroll. */
    public abstract static class u {

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
