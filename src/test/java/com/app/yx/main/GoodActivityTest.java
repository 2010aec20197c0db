/*
 * Opens GoodActivity against StandInServer, waits until its list holds the 13 picks, then checks
 * that tapping a row starts DetailActivity for a result with that row's ware, and that a recycled
 * row shows the rebate of the ware bound into it.
 */
package com.app.yx.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.RebateRows;
import com.app.yx.Wait;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.main.adapter.JxGoodAdapter;
import com.app.yx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The "more" list of the 精选 page: the server's picks, and a tap opens that ware's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodActivityTest {

    /** The picks screen once its list has loaded. */
    private static GoodActivity openPicks() {
        // The server must be running before the activity's first request goes out.
        StandInServer.ensureStarted();
        GoodActivity activity = Robolectric.buildActivity(GoodActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.good_list_recycler_view);
        // The picks list (22001) has 13 items, all on page 1.
        Wait.until(() -> ((JxGoodAdapter) list.getAdapter()).getData().size() == 13);
        return activity;
    }

    @Test
    public void listsThePicksAndOpensOne() {
        GoodActivity activity = openPicks();
        RecyclerView list = activity.findViewById(R.id.good_list_recycler_view);
        JxGoodAdapter adapter = (JxGoodAdapter) list.getAdapter();

        // The third row's item view is tapped; the row must already be laid out for its view
        // holder to exist.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.jx_good_item).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail screen is started for a result with request code 2019.
        assertEquals(2019, detail.requestCode);
        // The data extra is JSON; its sid must match the ware at the tapped position.
        assertEquals(adapter.getData().get(2).getSid(), JSON.parseObject(detail.intent.getStringExtra("data")).getString("sid"));
    }

    @Test
    public void aRowOnceShowingAWareWithoutRebateShowsTheRebateOfTheNext() {
        RecyclerView list = openPicks().findViewById(R.id.good_list_recycler_view);
        // Row 0 is checked with the jx_good_fanli view; the last argument turns a ware into one
        // without rebate by setting its fcode to 0.
        RebateRows.assertShownAgainOnRecycle(list, 0, R.id.jx_good_fanli, WareBean.class, ware -> ware.setFcode(0));
    }
}
