package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.app.yx.Host;
import com.app.yx.RebateRows;
import com.app.yx.Wait;
import com.app.yx.cmp.adapter.SearchAdapter;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The search screen against the stand-in product API: results, sort buttons, paging and the
 * coupon-only switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;
    private SearchAdapter adapter;

    @Before
    public void startServer() {
        // Called before every test, so one server is shared across tests rather than restarted.
        StandInServer.ensureStarted();
    }

    /**
     * Search calls less than a second apart are dropped by the screen (SearchActivity keeps the
     * time of the last one in a static field), so a test waits that long before each.
     */
    private static void pastSearchThrottle() {
        try {
            // 1100 ms is the one-second throttle plus 100 ms margin, so the next search is never
            // dropped.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen with the keyword extra, which searches at once, and waits for page 1. */
    private void searchFor(String keyword) {
        pastSearchThrottle();
        Intent intent = new Intent().putExtra("keyword", keyword);
        // setup() runs create, start and resume, so the keyword search has been sent by the time
        // this returns.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        adapter = (SearchAdapter) ((RecyclerView) activity.findViewById(R.id.search_recycler_view)).getAdapter();
        // Replies arrive asynchronously, so page 1 counts as loaded once the adapter holds any
        // row.
        Wait.until(() -> !adapter.getData().isEmpty());
    }

    private List<String> shownSids() {
        return adapter.getData().stream().map(SearchBean::getNum_iid).collect(Collectors.toList());
    }

    @Test
    public void priceSortShowsTheMatchesDearestFirstAndTheSecondPageEndsTheList() {
        searchFor("装");
        // Expected order is the matching titles by price, highest first, with ties broken by
        // ascending sid. For example, two wares at 59 appear in sid order.
        List<String> expected = Products.catalogue().stream()
                .filter(p -> p.getString("title").contains("装"))
                .sorted(Comparator.comparing((JSONObject p) -> p.getBigDecimal("price")).reversed()
                        .thenComparing(p -> p.getString("sid")))
                .map(p -> p.getString("sid"))
                .collect(Collectors.toList());

        pastSearchThrottle();
        Host.press(activity.findViewById(R.id.search_sort_b));
        Wait.until(() -> shownSids().equals(expected));

        // Scrolling to the end asks for page 2, which is past the matches: the list stays, the
        // footer says there is no more.
        pastSearchThrottle();
        RecyclerView grid = activity.findViewById(R.id.search_recycler_view);
        // 100000 px is far past any content, so the last row comes into view and the load-more
        // fires.
        grid.scrollBy(0, 100000);
        // The single footer is the no-more footer. It appears only once the page-2 reply has been
        // handled.
        Wait.until(() -> adapter.getFooterLayoutCount() == 1);
        assertEquals(expected, shownSids());
    }

    @Test
    public void couponSwitchKeepsOnlyWaresWithACoupon() {
        searchFor("男");
        assertEquals("新手省钱攻略，点击查看更多 >",
                ((TextView) activity.findViewById(R.id.search_gonglue_more)).getText().toString());
        long withCoupon = Products.catalogue().stream()
                .filter(p -> p.getString("title").contains("男") && p.getBigDecimal("coupon").signum() > 0)
                .count();
        // Some matches must lack a coupon, or the size check after the switch would pass without
        // filtering anything.
        assertTrue(adapter.getData().size() > withCoupon);

        pastSearchThrottle();
        activity.findViewById(R.id.search_sort_coupon_btn).performClick();
        Wait.until(() -> adapter.getData().size() == withCoupon);
        assertTrue(adapter.getData().stream().allMatch(b -> b.getCoupon() > 0));
    }

    @Test
    public void aLoadMoreDroppedByTheSearchThrottleLoadsThatPageOnTheNextScroll() {
        // Nothing matches: the server's best sellers stand in, 65 of them, 30 a page.
        searchFor("宇宙飞船");
        RecyclerView grid = activity.findViewById(R.id.search_recycler_view);
        // This scroll follows page 1's search within the throttle's second, so its load-more is
        // dropped.
        grid.scrollBy(0, 100000);
        // Waiting past the throttle lets the next load-more through.
        Wait.idleFor(1100);
        // Scrolling back up first lets the next scroll reach the end afresh and ask again.
        grid.scrollBy(0, -200);
        grid.scrollBy(0, 100000);
        // pages 1 and 2, no page skipped (a slow first reply may let page 3 follow)
        Wait.until(() -> adapter.getData().size() >= 60);
        // Distinct sids equal to the row count mean no page was loaded twice.
        assertEquals(adapter.getData().size(), new HashSet<>(shownSids()).size());
    }

    @Test
    public void searchingTheSameWordAgainStartsFromPageOneInTheDefaultOrder() {
        searchFor("装");
        List<String> byDefault = shownSids();
        pastSearchThrottle();
        Host.press(activity.findViewById(R.id.search_sort_b));
        // The list differs from the default order once the price sort has been applied.
        Wait.until(() -> !shownSids().equals(byDefault));
        pastSearchThrottle();
        RecyclerView grid = activity.findViewById(R.id.search_recycler_view);
        grid.scrollBy(0, 100000);
        Wait.until(() -> adapter.getFooterLayoutCount() == 1);

        pastSearchThrottle();
        // The same keyword again, after sorting and reaching the end, must reset both the page and
        // the sort.
        Host.press(activity.findViewById(R.id.search_btn));
        Wait.until(() -> shownSids().equals(byDefault));
        // The sort group is back on its first button, search_sort_a.
        assertEquals(R.id.search_sort_a, ((RadioGroup) activity.findViewById(R.id.search_sort_group)).getCheckedRadioButtonId());
    }

    @Test
    public void aRowOnceShowingAWareWithoutRebateShowsTheRebateOfTheNext() {
        searchFor("装");
        // Row 0 is the row checked. The lambda edits that ware so it carries fcode 0.
        RebateRows.assertShownAgainOnRecycle(activity.findViewById(R.id.search_recycler_view), 0,
                R.id.srh_list_fanli, SearchBean.class, ware -> ware.setFcode(0));
    }
}
