package com.app.yx.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of a page whose rows include a ChildRecyclerView. With child scrolling on, a drag
 * that starts on the child list scrolls this list first until its end, then the child; dragging
 * back, the child returns to its top before this list moves. A SingleAdsorbentListener added to
 * it pins a bar at the top or bottom edge, as the adsorb switches allow.
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent3 {

    private boolean childScrollEnabled;
    private boolean adsorbEnabled = true;
    private boolean topAdsorbEnabled = true;
    private boolean bottomAdsorbEnabled;
    private boolean scrollListenEnabled = true;
    /**
     * Decided at each ACTION_DOWN and kept for the rest of that gesture.
     */
    private boolean touchOnChild;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Off by default. Then every drag is this list's own and no nested scroll is accepted.
     */
    public void setChildScrollEnabled(boolean enabled) {
        this.childScrollEnabled = enabled;
    }

    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setAdsorbEnabled(boolean enabled) {
        this.adsorbEnabled = enabled;
    }

    public void setTopAdsorbEnabled(boolean enabled) {
        this.topAdsorbEnabled = enabled;
    }

    public void setBottomAdsorbEnabled(boolean enabled) {
        this.bottomAdsorbEnabled = enabled;
    }

    /**
     * With false its SingleAdsorbentListeners ignore scrolling.
     */
    public void setScrollListenEnabled(boolean enabled) {
        this.scrollListenEnabled = enabled;
    }

    boolean isScrollListenEnabled() {
        return scrollListenEnabled;
    }

    /**
     * Top pinning is on by default, but only while adsorbing is enabled.
     */
    boolean pinsAtTop() {
        return adsorbEnabled && topAdsorbEnabled;
    }

    /**
     * Bottom pinning is off by default.
     */
    boolean pinsAtBottom() {
        return adsorbEnabled && bottomAdsorbEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided only on the down event. Later moves of the same gesture reuse the result.
            touchOnChild = childScrollEnabled && findChildList(this, e.getX(), e.getY());
        }
        // Not intercepting lets the child list receive the drag and start nested scrolling.
        return !touchOnChild && super.onInterceptTouchEvent(e);
    }

    private static boolean findChildList(ViewGroup group, float x, float y) {
        // Checks the topmost drawn child first, as touch dispatch does.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            // Right and bottom edges are exclusive. Invisible and gone views are skipped.
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child instanceof ChildRecyclerView) {
                return true;
            }
            if (child instanceof ViewGroup
                    && findChildList((ViewGroup) child, x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                return true;
            }
        }
        return false;
    }

    // ---- nested scrolling from the child list ----

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical scrolls, and only with child scrolling on. Otherwise the child list
        // scrolls alone.
        return childScrollEnabled && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
    }

    /**
     * Scrolling up, this list goes first; scrolling down, it goes first once the child is at its
     * top.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // dy > 0 moves towards the end: this list takes it while it still can. dy < 0 moves back:
        // this list takes it only once the child can go no further back.
        if ((dy > 0 && canScrollVertically(1)) || (dy < 0 && !target.canScrollVertically(-1))) {
            // Only what actually moved is claimed, so the child scrolls the rest. With dy 50 and
            // 20 px left here, the child gets 30.
            consumed[1] = scrollOwn(dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // What the child could not use goes to this list, added to any amount already reported.
        consumed[1] += scrollOwn(dyUnconsumed);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Older callback without a consumed array: the same scroll, nothing reported back.
        scrollOwn(dyUnconsumed);
    }

    private int scrollOwn(int dy) {
        // scrollBy does not say how far it moved, so the offset is compared. At an edge the result
        // is 0.
        int before = computeVerticalScrollOffset();
        scrollBy(0, dy);
        return computeVerticalScrollOffset() - before;
    }
}
