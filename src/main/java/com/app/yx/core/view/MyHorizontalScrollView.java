/*
 * With scrolling off, touches are neither taken from the children nor consumed, but code can still
 * scroll the view. The one listener gets the horizontal offset on each scroll change and, after
 * each layout, the widths measured from the first child.
 */
package com.app.yx.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view whose scrolling by touch can be switched off, and which reports its
 * scroll position and its widths.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX);

        /**
         * The visible width, the content width, and how far the content can scroll.
         */
        void onScrollRangeChanged(int visibleWidth, int contentWidth, int scrollRange);
    }

    private boolean scrollEnabled = true;
    private OnScrollChangedListener listener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, this returns false without calling super, so the view never takes a gesture
        // away from its children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the event is not consumed and super never sees it, so no drag or fling starts
        // and the touch goes back to the parent.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the horizontal offset is passed on; it also fires for scrolls made from code
            // such as scrollTo.
            listener.onScrollChanged(l);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The widths come from the first child alone, since a HorizontalScrollView holds one.
        if (listener != null && getChildCount() > 0) {
            int visible = getWidth();
            int content = getChildAt(0).getWidth();
            // This is reported on every layout, changed or not: 360 visible and 900 content give a
            // range of 540, and content narrower than the view gives 0 rather than a negative
            // range.
            listener.onScrollRangeChanged(visible, content, Math.max(0, content - visible));
        }
    }
}
