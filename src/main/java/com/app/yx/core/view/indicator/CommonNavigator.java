/*
 * setAdapter registers for data changes and calls init, which throws away all child views and
 * builds a new tree: a horizontal scroll view holding a frame, with the indicator added first
 * underneath and the row of titles over it. After every layout the titles' bounds become
 * PositionData for the indicator. The owner feeds pager events to onPageScrolled, onPageSelected
 * and onPageScrollStateChanged, which do nothing until an adapter is set. currentIndex and
 * scrollState carry the selection and pager state between those calls and the next layout.
 */
package com.app.yx.core.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.yx.core.view.indicator.navigator.NavigatorAdapter;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PagerTitleView;
import com.app.yx.core.view.indicator.navigator.PositionData;
import com.app.yx.core.view.indicator.navigator.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row with its indicator behind them, tells the indicator where
 * each title is, and passes page events to both. Titles share out the width by their weights; a row
 * wider than the view scrolls, keeping the selected title in sight. It rebuilds itself when the
 * adapter's data changes.
 */
public class CommonNavigator extends FrameLayout {

    private NavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private PagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Any change in the adapter's data rebuilds all titles and the indicator from scratch, so
     * state held in those views is lost.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // Unregistering from the old adapter keeps it from rebuilding this view after a swap; the
        // new adapter must not be null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        init();
    }

    private void init() {
        removeAllViews();
        int count = adapter.getCount();
        // This keeps the selection inside the new count: with 5 titles and currentIndex 7 it
        // becomes 4, and with no titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        scrollView = new HorizontalScrollView(getContext());
        // fillViewport stretches the content to the full width when the titles are narrower than
        // the view, so the weights can share out the spare space.
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(getContext());
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < count; i++) {
            PagerTitleView title = adapter.getTitleView(getContext(), i);
            // A title that is not a View is left out of the row, so it gets no events, and later
            // indices count only the titles that were added.
            if (title instanceof View) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // With WRAP_CONTENT widths, each title keeps its own width and the space left over
                // in the row is split by weight.
                params.weight = adapter.getPageWidth(getContext(), i);
                titleContainer.addView((View) title, params);
            }
        }
    }

    /**
     * Once laid out, the indicator gets the titles' positions and the current page is selected
     * again, unless the pager is moving.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        positionDataList.clear();
        // Bounds are taken in titleContainer's coordinates, which match the indicator's because
        // both fill the same frame from its top left.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            if (view instanceof TitleView) {
                TitleView title = (TitleView) view;
                data.contentLeft = title.getContentLeft();
                data.contentTop = title.getContentTop();
                data.contentRight = title.getContentRight();
                data.contentBottom = title.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.setPositionDataList(positionDataList);
        }
        // After a rebuild or resize, this reapplies the selection with zero offset so the
        // indicator and titles show it and the row recentres; it is skipped while the pager is
        // dragging or settling.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !positionDataList.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0, 0);
        }
    }

    /**
     * The page at position leaves by positionOffset while the next one enters by as much.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        if (position >= 0 && position < count) {
            // The current title gets onLeave with how far the pager has moved, and the next one
            // gets onEnter only for an offset above 0: position 2 with offset 0.3 means title 2 is
            // 30% gone and title 3 30% in.
            title(position).onLeave(position, count, positionOffset, true);
        }
        if (position + 1 < count && positionOffset > 0) {
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        currentIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        int count = titleContainer.getChildCount();
        if (position >= 0 && position < count) {
            View selected = titleContainer.getChildAt(position);
            // This lines up the selected title's centre with the view's centre: a 100 px title at
            // left 500 in a 360 px view gives 500 - 130 = 370. The scroll view keeps targets below
            // 0 or past the row's end within its range.
            scrollView.smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        // Every title is told its state each time, so repeating the same position just sends the
        // same calls again.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Stored so that onLayout knows whether to reapply the selection.
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private PagerTitleView title(int index) {
        // The cast holds because init adds only titles that are Views; the index must be below the
        // row's child count.
        return (PagerTitleView) titleContainer.getChildAt(index);
    }
}
