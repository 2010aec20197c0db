/*
 * Robolectric tests that put the recommend fragment in a bare AppCompatActivity backed by
 * StandInServer, then check what its grid shows and does. showTab keeps the fragment's adapter,
 * and every test reads it through shownSids. Loading is asynchronous, so each check polls with
 * Wait.until. Expected pages come from ShopLists through firstPages, one per coupon tag, so a
 * check passes for whichever tag the fragment drew.
 */
package com.app.yx.tj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.Host;
import com.app.yx.RebateRows;
import com.app.yx.ShopLists;
import com.app.yx.Wait;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.model.CouponTag;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The recommend tab hosted as MainActivity hosts it. Each request asks for one of the coupon tag
 * lists at random, so a page shown is checked against the server's page of every tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TuijianFragmentTest {

    private AppCompatActivity activity;
    private TuijianAdapter adapter;

    @Before
    public void showTab() {
        StandInServer.ensureStarted();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the recycler exists when the next line looks
        // up its adapter.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TuijianFragment.newInstance()).commitNow();
        adapter = (TuijianAdapter) ((RecyclerView) activity.findViewById(R.id.tuijian_recycler)).getAdapter();
    }

    /** Page 1 (50 wares) of every coupon tag list in the given order. */
    private static List<List<String>> firstPages(int sortField, int sortOrder) {
        // One list per CouponTag value; callers only test membership with contains, so the order
        // of the lists does not matter.
        List<List<String>> pages = new ArrayList<>();
        for (CouponTag tag : CouponTag.values()) {
            pages.add(ShopLists.sids(15, tag.getCode(), sortField, sortOrder, 1, 50));
        }
        return pages;
    }

    private List<String> shownSids() {
        // A null data list reads as empty, so the polling predicates can run before the adapter
        // holds anything.
        return adapter.getData() == null ? new ArrayList<>()
                : adapter.getData().stream().map(WareBean::getSid).collect(Collectors.toList());
    }

    @Test
    public void listsTheServersWaresAndAWareOpensItsDetailForResult() {
        List<List<String>> pages = firstPages(0, 0);
        // The non-empty clause stops an empty grid from matching a tag whose first page is empty.
        Wait.until(() -> pages.contains(shownSids()) && !shownSids().isEmpty());

        RecyclerView grid = activity.findViewById(R.id.tuijian_recycler);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tuijian_item).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(shownSids().get(2), JSON.parseObject(detail.intent.getStringExtra("data"), WareBean.class).getSid());
        assertEquals(2019, detail.intent.getIntExtra("reqcode", 0));
        // The host's request code carries the fragment's 2019 in its low 16 bits, so the mask
        // compares only that part.
        assertEquals(2019, detail.requestCode & 0xffff);
    }

    @Test
    public void aSortButtonReSortsDescendingThenAscending() {
        Wait.until(() -> !shownSids().isEmpty());
        View price = activity.findViewById(R.id.tuijian_sort_price);

        // Each expected set is built before its touch: sort field 2 with order 0 after the first
        // press, order 1 after the second.
        List<List<String>> descending = firstPages(2, 0);
        Host.touch(price, 10, 10);
        Wait.until(() -> descending.contains(shownSids()));

        List<List<String>> ascending = firstPages(2, 1);
        Host.touch(price, 10, 10);
        Wait.until(() -> ascending.contains(shownSids()));
    }

    @Test
    public void aRefreshAfterLoadMoreShowsPageOneAgain() throws Exception {
        List<List<String>> pages = firstPages(0, 0);
        Wait.until(() -> pages.contains(shownSids()) && !shownSids().isEmpty());

        // Scrolling to the end asks for page 2, past the end of every tag list: the footer shows.
        RecyclerView grid = activity.findViewById(R.id.tuijian_recycler);
        grid.scrollBy(0, 100000);
        Wait.until(() -> adapter.getFooterLayoutCount() == 1);

        // Back to the top (pictures arriving on the way can stop the scroll short, so once more
        // then), past the 3 s refresh throttle, then pull the list down.
        View moveTop = activity.findViewById(R.id.tuijian_move_top);
        Wait.until(() -> {
            if (grid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && grid.canScrollVertically(-1)) {
                // Clicking only while the list is idle keeps scrolls from stacking; the loop ends
                // once the list cannot scroll further up.
                moveTop.performClick();
            }
            return !grid.canScrollVertically(-1);
        });
        Thread.sleep(3100);
        Host.touch(activity.findViewById(R.id.tuijian_easy_refresh), 50, 250, 450, 450);

        // The footer's removal is taken as the end of the refresh, so the page is then checked
        // with a plain assert, not another wait.
        Wait.until(() -> adapter.getFooterLayoutCount() == 0);
        assertTrue(pages.contains(shownSids()));
    }

    @Test
    public void aCellOnceShowingAWareWithoutRebateShowsTheRebateOfTheNext() {
        Wait.until(() -> !shownSids().isEmpty());
        // The lambda sets a ware's fcode to 0; RebateRows uses it to check the rebate view of the
        // cell at position 0 after that cell is recycled.
        RebateRows.assertShownAgainOnRecycle(activity.findViewById(R.id.tuijian_recycler), 0,
                R.id.tuijian_item_fanli, WareBean.class, ware -> ware.setFcode(0));
    }
}
