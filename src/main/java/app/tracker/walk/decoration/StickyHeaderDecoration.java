/*
 * Finds groups by comparing each row's provider text with the previous row's. getItemOffsets
 * reserves headerHeight above each group's first row. onDrawOver paints headers into that space,
 * plus a pinned header for the group of the topmost visible child. Each header view is taken from
 * the provider once per group start, measured and laid out to the list's inner width, and cached
 * until refresh. Instances are made only through the builder.
 */
package app.tracker.walk.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.provider.ViewProvider;

/**
 * Puts a header above the first row of each group, the rows whose getText is the same; the header
 * of the group at the top stays pinned while the list scrolls, until the next group pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Source of each position's group text and of the header view for a group's first row.
     */
    private final ViewProvider provider;
    /**
     * Height in pixels both reserved and drawn for each header; it stays 0 unless the builder is
     * given a value.
     */
    private final int headerHeight;
    /** Header views by the position of their group's first row, laid out once and reused. */
    private final SparseArray<View> headers = new SparseArray<>();

    private StickyHeaderDecoration(ViewProvider provider, int headerHeight) {
        this.provider = provider;
        this.headerHeight = headerHeight;
    }

    /** Drops the drawn headers, so the next draw asks the provider again. */
    public void refresh() {
        headers.clear();
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; any other position starts one when its text differs
        // from the row before, so equal texts form one group only when they are adjacent.
        return position == 0 || !provider.getText(position).equals(provider.getText(position - 1));
    }

    private int groupStart(int position) {
        // Walks back row by row to the group's first row, so the cost grows with the group's
        // length; this runs once per drawn header.
        while (!isFirstInGroup(position)) {
            position--;
        }
        return position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no extra space.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children that have no adapter position or lie past the state's item count,
            // such as views animating out after a removal.
            if (position == RecyclerView.NO_POSITION || position >= itemCount) {
                continue;
            }
            int top;
            // The topmost child's group header is pinned: it sits at its natural place above the
            // child but is never drawn above 0.
            if (i == 0) {
                top = Math.max(0, child.getTop() - headerHeight);
                boolean lastOfGroup = position + 1 < itemCount && isFirstInGroup(position + 1);
                // Push-up example: with headerHeight 40 and the top child being its group's last
                // row with bottom 30, top becomes -10, so the header slides up as the next group's
                // header approaches.
                if (lastOfGroup && child.getBottom() < headerHeight) {
                    top = child.getBottom() - headerHeight;
                }
            } else if (isFirstInGroup(position)) {
                // Any later group start draws its header in the gap that getItemOffsets left above
                // it.
                top = child.getTop() - headerHeight;
            } else {
                continue;
            }
            // In the pinned case the child may sit in the middle of its group, so the header is
            // keyed by the group's first row.
            View header = header(parent, groupStart(position));
            canvas.save();
            // Headers are laid out from x 0, so shifting by the left padding lines them up with
            // the rows.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private View header(RecyclerView parent, int position) {
        View header = headers.get(position);
        if (header == null) {
            header = provider.getView(position);
            // Side padding is excluded, so a header spans the same width as the rows.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, headerHeight);
            headers.put(position, header);
        }
        return header;
    }

    public static class StickyHeaderBuilder {
        private final ViewProvider provider;
        private int headerHeight;

        private StickyHeaderBuilder(ViewProvider provider) {
            this.provider = provider;
        }

        public static StickyHeaderBuilder create(ViewProvider provider) {
            return new StickyHeaderBuilder(provider);
        }

        public StickyHeaderBuilder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(provider, headerHeight);
        }
    }
}
