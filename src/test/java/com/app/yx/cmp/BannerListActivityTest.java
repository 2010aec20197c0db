/*
 * Starts BannerListActivity for section 15 against the local StandInServer and checks what its
 * grid shows and how a pull-to-refresh ends. The first test derives the expected sids from
 * Products.catalogue(), opens the screen with section and title extras, then waits for the
 * GridAdapter to fill before comparing the order. The second waits for the first load, arms
 * StandInServer to hold the next reply for the section path, and pulls the refresh layout so that
 * the refresh must end on its own.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.app.yx.Host;
import com.app.yx.Wait;
import com.app.yx.cmp.adapter.GridAdapter;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The section list a banner opens, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerListActivityTest {

    @Before
    public void startServer() {
        // Runs before each test, so no screen is built before the server it loads from is up.
        StandInServer.ensureStarted();
    }

    @Test
    public void showsTheWaresOfTheSection() {
        // section 15 of the data file: the wares listed under 1506, best sellers first
        List<String> expected = Products.catalogue().stream()
                .filter(p -> p.getJSONArray("lists").contains(1506))
                .sorted(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed()
                        .thenComparing(p -> p.getString("sid")))
                .map(p -> p.getString("sid"))
                .collect(Collectors.toList());

        // The section number picks which list the screen loads, and the title is only passed
        // through to the header view that the first assertion reads.
        Intent intent = new Intent().putExtra("section", 15).putExtra("title", "热抢榜单");
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        assertEquals("热抢榜单", ((TextView) activity.findViewById(R.id.banner_list_title_text)).getText().toString());
        GridAdapter adapter = (GridAdapter) ((RecyclerView) activity.findViewById(R.id.banner_list_recycler_view)).getAdapter();
        // Loading is asynchronous, so the adapter is still empty right after setup; comparing
        // before this wait would see an empty list.
        Wait.until(() -> !adapter.getData().isEmpty());
        // Order matters here: expected is sorted by sales, highest first, with ties broken by sid
        // ascending, so sales 900 comes before 500, and among two wares at 500, sid a comes before
        // sid c.
        assertEquals(expected, adapter.getData().stream().map(WareBean::getSid).collect(Collectors.toList()));
    }

    @Test
    public void aRefreshThatTimesOutEndsTheRefresh() {
        Intent intent = new Intent().putExtra("section", 15).putExtra("title", "热抢榜单");
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        GridAdapter adapter = (GridAdapter) ((RecyclerView) activity.findViewById(R.id.banner_list_recycler_view)).getAdapter();
        // The refresh starts only after the first load has filled the list, so the failure armed
        // next hits the refresh's request and not the initial one.
        Wait.until(() -> !adapter.getData().isEmpty());

        // The server holds the refresh's reply past the app's 5 s read timeout.
        StandInServer.failNext("shops/list/15", true);
        EasyRefreshLayout refresh = activity.findViewById(R.id.banner_list_refresh_layout);
        // The simulated pull must put the layout into refreshing at once, before any reply; the
        // wait below then requires the timed-out request to stop it.
        Host.touch(refresh, 50, 250, 450, 450);
        assertTrue(refresh.isRefreshing());
        Wait.until(() -> !refresh.isRefreshing());
    }
}
