/*
 * Stacks the header, the list and the footer vertically and shifts all three by two offsets:
 * pullOffset grows as the finger drags down, and footerOffset pushes the list up while a page
 * loads. A downward drag past the touch slop puts the state into PULL. Releasing the drag either
 * starts a refresh or slides the header back. A RecyclerView scroll listener starts load-more at
 * the end of the list. Callers must answer onRefresh with refreshComplete and onLoadMore with
 * loadMoreComplete, or call finishRefresh, because until then state or loadingMore blocks every
 * further pull and every further load.
 */
package com.app.yx.core.view.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh and load-more around one list. Pulling the list down past the header's height
 * and letting go refreshes; scrolling the list to its end loads the next page while the load-more
 * mode is COMMON_MODEL. The header is an EasyRefreshHeaderView and the footer an EasyLoadMoreView;
 * the list is the layout's one child of its own, and load-more needs it to be a RecyclerView.
 */
public class EasyRefreshLayout extends ViewGroup {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of both the header slide and the footer slide.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * How long the header shows its "done" text before it slides away.
     */
    private static final int COMPLETE_DELAY = 500;

    private final EasyRefreshHeaderView headerView;
    private final EasyLoadMoreView loadMoreView;
    private View contentView;
    private RefreshListener refreshListener;

    private RefreshState state = RefreshState.RESET;
    private RefreshMode loadMoreMode = RefreshMode.COMMON_MODEL;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * True from startLoadMore until the footer's slide-away animation ends in loadMoreComplete.
     */
    private boolean loadingMore;

    private final int touchSlop;
    private float initialDownY;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so the gesture is claimed only once,
     * whichever of the two sees the move first.
     */
    private boolean dragging;
    /**
     * How far the list is pulled down, and how far it is pushed up to show the load-more footer.
     */
    private int pullOffset;
    /**
     * Subtracted from pullOffset in layoutChildren, so a positive value lifts the list and shows
     * the footer at the bottom.
     */
    private int footerOffset;
    /**
     * Kept so that starting a new header slide cancels the one already running instead of letting
     * two animators fight over pullOffset.
     */
    private ValueAnimator pullAnimator;

    private final RecyclerView.OnScrollListener loadMoreTrigger = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 with no room left to scroll down means the user scrolled into the end of the
            // list; repeated scroll events are harmless because startLoadMore returns while
            // loadingMore is set.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new EasyRefreshHeaderView(context);
        loadMoreView = new EasyLoadMoreView(context);
        // The header and footer are added here, so an inflated list comes after them; content()
        // skips them by identity, not by index.
        addView(headerView);
        addView(loadMoreView.getView());
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setLoadMoreMode(RefreshMode mode) {
        this.loadMoreMode = mode;
    }

    public boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    /**
     * Ends a running refresh: the header shows its done text, then slides away.
     */
    public void refreshComplete() {
        if (state != RefreshState.REFRESHING) {
            return;
        }
        state = RefreshState.COMPLETE;
        headerView.complete();
        // The delay keeps the done text visible. The state stays COMPLETE, which blocks new pulls
        // and loads, until animatePull(0) ends and sets RESET.
        postDelayed(() -> animatePull(0), COMPLETE_DELAY);
    }

    /**
     * Ends a running load-more: the footer shows its done text and slides away.
     */
    public void loadMoreComplete() {
        // With no load running this returns at once, which lets finishRefresh call both
        // completions unconditionally.
        if (!loadingMore) {
            return;
        }
        loadMoreView.showLoadComplete();
        ValueAnimator animator = ValueAnimator.ofInt(footerOffset, 0).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> {
            footerOffset = (int) a.getAnimatedValue();
            // Relaying out on every frame moves the list back down together with the footer.
            layoutChildren();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadMoreView.showLoadMore();
                // loadingMore is cleared only when the slide ends, so no pull or new load can
                // start while the footer is still moving.
                loadingMore = false;
            }
        });
        animator.start();
    }

    /**
     * Ends whichever of refresh and load-more is running.
     */
    public void finishRefresh() {
        // Each of the two calls returns early if its own operation is not running.
        refreshComplete();
        loadMoreComplete();
    }

    /**
     * Finds the list once, lazily on the first measure, and caches it; because of the cache, the
     * scroll listener is attached only once.
     */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != loadMoreView.getView()) {
                    contentView = child;
                    if (child instanceof RecyclerView) {
                        ((RecyclerView) child).addOnScrollListener(loadMoreTrigger);
                    }
                    break;
                }
            }
        }
        return contentView;
    }

    // ---- refresh ----

    private boolean canPull() {
        // A pull may start only while the view is idle: refresh is enabled, nothing is refreshing
        // or loading, and the list is already at its top.
        return isEnabled() && refreshEnabled && state == RefreshState.RESET && !loadingMore
                && content() != null && !canScrollUp(contentView);
    }

    /**
     * A list in a frame of its own (as SmallTypeFragment's, whose frame also holds its pinned bar)
     * is asked through the frame.
     */
    private static boolean canScrollUp(View content) {
        if (content.canScrollVertically(-1)) {
            return true;
        }
        // A RecyclerView has already answered above. Other groups are checked one level deep, so a
        // frame holding a pinned bar and a list scrolled down reports true through the list.
        if (content instanceof ViewGroup && !(content instanceof RecyclerView)) {
            ViewGroup frame = (ViewGroup) content;
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i).canScrollVertically(-1)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop counts; returning true from here takes the
                // rest of the gesture away from the list.
                if (!dragging && ev.getY() - initialDownY > touchSlop && canPull()) {
                    dragging = true;
                    state = RefreshState.PULL;
                }
                break;
            default:
                // Up and cancel end any drag, so the next gesture starts unclaimed.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                // Returning true on down keeps the later events of the gesture coming to this view
                // when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - initialDownY > touchSlop && canPull()) {
                    dragging = true;
                    state = RefreshState.PULL;
                }
                if (dragging) {
                    // Example: down at y = 100, slop 8, finger now at 308 gives (308 − 100 − 8) ×
                    // 0.5 = 100 px; the max(0) keeps an upward move from giving a negative offset.
                    moveTo((int) Math.max(0, (ev.getY() - initialDownY - touchSlop) * DRAG_RATE), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    headerView.onRelease();
                    // The threshold is the header's own height; with a header of 120 px, a release
                    // at offset 100 slides back instead of refreshing.
                    if (pullOffset >= headerView.getMeasuredHeight()) {
                        startRefresh();
                    } else {
                        animatePull(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(int offset, boolean isTouch) {
        int last = pullOffset;
        pullOffset = offset;
        layoutChildren();
        // The header gets both the previous and the new offset, so it can tell whether the pull
        // crossed the refresh height on this step.
        headerView.onMove(last, pullOffset, headerView.getMeasuredHeight(), isTouch, state);
    }

    private void startRefresh() {
        state = RefreshState.REFRESHING;
        headerView.startLoading();
        // The header is held fully visible at its height while refreshing; the listener is called
        // only after the slide has started.
        animatePull(headerView.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Slides the header to the offset; back at 0 the header and state are reset.
     */
    private void animatePull(int to) {
        if (pullAnimator != null) {
            // A cancelled ValueAnimator still reports onAnimationEnd, which is why the end
            // listener below checks the offset.
            pullAnimator.cancel();
        }
        pullAnimator = ValueAnimator.ofInt(pullOffset, to).setDuration(ANIMATION_DURATION);
        pullAnimator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue(), false));
        if (to == 0) {
            pullAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A slide back that was cut short by a new animation does not reach 0, so the
                    // state is not reset in the middle of it.
                    if (pullOffset == 0) {
                        state = RefreshState.RESET;
                        headerView.reset();
                    }
                }
            });
        }
        pullAnimator.start();
    }

    // ---- load more ----

    private void startLoadMore() {
        // Load-more starts only in COMMON_MODEL, while enabled, idle and with a listener present;
        // otherwise the bottom of the list does nothing.
        if (loadMoreMode != RefreshMode.COMMON_MODEL || !loadMoreEnabled || loadingMore
                || state != RefreshState.RESET || refreshListener == null) {
            return;
        }
        loadingMore = true;
        loadMoreView.showLoading();
        // Lifting the list by the footer's full height brings the whole footer into view at the
        // bottom.
        footerOffset = loadMoreView.getView().getMeasuredHeight();
        layoutChildren();
        refreshListener.onLoadMore();
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header and footer take their natural height, which the
        // pull threshold and the load-more offset read; the list gets exactly the layout's height.
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerView.measure(exactWidth, freeHeight);
        loadMoreView.getView().measure(exactWidth, freeHeight);
        if (content() != null) {
            contentView.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * The header sits just above the list, the footer just below it; both offsets move all three.
     */
    private void layoutChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: pullOffset 0 and a footer of 60 px put the list at −60, so the footer spans
        // height − 60 to height and shows fully.
        int top = pullOffset - footerOffset;
        headerView.layout(0, top - headerView.getMeasuredHeight(), width, top);
        if (contentView != null) {
            contentView.layout(0, top, width, top + height);
        }
        View footer = loadMoreView.getView();
        footer.layout(0, top + height, width, top + height + footer.getMeasuredHeight());
    }
}
