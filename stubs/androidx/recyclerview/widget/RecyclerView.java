// Stand-in (stubs/) for AndroidX RecyclerView: a ViewGroup that creates and binds a holder for every
// item of its adapter at once, lays them out in lines as its LinearLayoutManager (or grid) says and
// scrolls them (scrollBy, a finger drag, scrollToPosition), telling its scroll listeners how far it moved.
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
    public static final int NO_POSITION = -1;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;
    private LinearLayoutManager layout;
    /** How far the content is scrolled, and its length, along the layout's orientation. */
    private int scrolled, contentLength;
    private int pendingPosition = NO_POSITION;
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

    /** Detaches the old adapter, attaches the new one and shows its items. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.onDetachedFromRecyclerView(this);
            this.adapter.recyclerView = null;
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        dataChanged();
    }

    /** Creates the missing holders, drops the extra ones and binds each to its position. */
    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder gone = holders.remove(holders.size() - 1);
            gone.position = NO_POSITION;
            removeView(gone.itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // Always passes view type 0 because Adapter here has no getItemViewType, while the
                // library asks getItemViewType(position) for each item.
                holders.add(adapter.onCreateViewHolder(this, 0));
                addView(holders.get(i).itemView);
            }
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    /** Scrolls at the next layout so the item at position starts the visible area; NO_POSITION does nothing. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** The holder showing the item at position, or null when there is none. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any in-range position gives a holder because every item has one, while the library gives
        // null for items that are not laid out.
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
        // MATCH_PARENT is measured unbounded here, like WRAP_CONTENT, while the library gives a
        // MATCH_PARENT item the list's own bounded size.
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
        ViewHolder pending = findViewHolderForAdapterPosition(pendingPosition);
        pendingPosition = NO_POSITION;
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
        for (ViewHolder holder : holders) {
            if (vertical) {
                holder.itemView.offsetTopAndBottom(-moved);
            } else {
                holder.itemView.offsetLeftAndRight(-moved);
            }
        }
        invalidate();
        for (int i = scrollListeners.size() - 1; i >= 0; i--) {
            scrollListeners.get(i).onScrolled(this, vertical ? 0 : moved, vertical ? moved : 0);
        }
    }

    /** A drag past the touch slop scrolls the items, taking the touch from the item it began on. */
    private boolean drag(MotionEvent event) {
        float at = vertical() ? event.getY() : event.getX();
        // No fling follows a release, so scrolling stops when the finger lifts, unlike the
        // library, which flings with the release velocity.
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

    /** An adapter: getItemCount() items, each shown by a holder it creates and binds. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Rebinds every item of the list this adapter is attached to. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }

        /** Called when a RecyclerView takes this adapter. */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        /** Called when a RecyclerView lets this adapter go. */
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }
    }

    /** An item view and the adapter position it shows, NO_POSITION once it left its list. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** A scroll listener: onScrolled() gets the distance of each scroll. */
    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
