package com.app.yx.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps one bar of a ParentRecyclerView in reach. The bar normally sits in its container, the row
 * at the sticky position; while that row is scrolled past the top (or, with bottom adsorbing, not
 * yet fully up from the bottom) the bar is pinned to that edge of the list, over it, in the list's
 * parent, which must be a FrameLayout or another view group that places children freely. Pages
 * name the five parts either getSticky* or getAdsorbent*.
 */
public abstract class SingleAdsorbentListener extends RecyclerView.OnScrollListener {

    /**
     * The listener reads only the getSticky* set. A subclass overrides either that set or the
     * getAdsorbent* set, which the getSticky* defaults fall back to.
     */
    public View getStickyView() {
        return getAdsorbentView();
    }

    public ViewGroup getStickyContainer() {
        return getAdsorbentContainer();
    }

    public int getStickyHeight() {
        return getAdsorbentHeight();
    }

    public int getStickyWidth() {
        return getAdsorbentWidth();
    }

    public int getStickyPosition() {
        return getAdsorbentPosition();
    }

    public View getAdsorbentView() {
        return null;
    }

    public ViewGroup getAdsorbentContainer() {
        return null;
    }

    public int getAdsorbentHeight() {
        return 0;
    }

    public int getAdsorbentWidth() {
        return 0;
    }

    public int getAdsorbentPosition() {
        return 0;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Any other list or layout manager is left untouched, and the bar stays where it is.
        if (!(recyclerView instanceof ParentRecyclerView) || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ParentRecyclerView parent = (ParentRecyclerView) recyclerView;
        // With listening off, the bar keeps its last place until listening is on again.
        if (!parent.isScrollListenEnabled()) {
            return;
        }
        if (recyclerView.isInLayout()) {
            // A layout pass is going on: moving the bar now would change the children of a view
            // being laid out, so it moves right after.
            recyclerView.post(() -> onScrolled(recyclerView, dx, dy));
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = getStickyPosition();
        View row = manager.findViewByPosition(position);
        // A row that is not attached is placed by visible positions. For example, sticky 3 with
        // first visible 5 counts as above the top.
        boolean aboveTop = row == null ? manager.findFirstVisibleItemPosition() > position : row.getTop() < 0;
        boolean belowBottom = row == null ? manager.findLastVisibleItemPosition() < position : row.getBottom() > recyclerView.getHeight();
        // Top is tested first, so a row that is both above the top and below the bottom pins to
        // the top.
        if (parent.pinsAtTop() && aboveTop) {
            // The bar lives in the list's parent, so y is in the parent's coordinates.
            pin(recyclerView, recyclerView.getTop());
        } else if (parent.pinsAtBottom() && belowBottom) {
            // The bar's lower edge meets the list's lower edge. For example, bottom 1200 and
            // height 120 give 1080.
            pin(recyclerView, recyclerView.getBottom() - getStickyHeight());
        } else {
            moveTo(getStickyContainer());
            // Clearing the translations puts the bar back at its container's own layout place.
            getStickyView().setTranslationX(0);
            getStickyView().setTranslationY(0);
        }
    }

    /**
     * Puts the bar over the list at the given height, in the list's parent.
     */
    private void pin(RecyclerView recyclerView, int y) {
        moveTo((ViewGroup) recyclerView.getParent());
        // The offsets are translations from the host's origin, so the host must not place the bar
        // itself.
        getStickyView().setTranslationX(recyclerView.getLeft());
        getStickyView().setTranslationY(y);
    }

    private void moveTo(ViewGroup host) {
        View sticky = getStickyView();
        // A bar already in the host is not removed and added again on every scroll event.
        if (sticky.getParent() == host) {
            return;
        }
        if (sticky.getParent() instanceof ViewGroup) {
            ((ViewGroup) sticky.getParent()).removeView(sticky);
        }
        host.addView(sticky, getStickyWidth(), getStickyHeight());
    }
}
