/*
 * Checks that MenuAdapter, given a header view, lays out its menu rows after the header and
 * reports a child click with the row's index in the data list, not its adapter position. The list
 * is shown in a real activity and the main looper is idled so RecyclerView binds its holders
 * before any row is read.
 */
package com.app.yx.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yx.cmp.R;
import com.app.yx.cmp.adapter.MenuAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void bindsRowsBelowTheHeaderAndReportsChildClicksByDataPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MenuAdapter adapter = new MenuAdapter(R.layout.layout_menu_item, new ArrayList<>(Arrays.asList("删除", "清空", "取消")));
        adapter.addHeaderView(new TextView(activity));
        // One-element arrays let the lambda store results the test reads after the click; the -1
        // start value shows when no click arrived.
        BaseQuickAdapter[] clickedAdapter = new BaseQuickAdapter[1];
        int[] clickedPosition = {-1};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clickedAdapter[0] = a;
            clickedPosition[0] = position;
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // One header plus three strings gives 4 adapter items.
        assertEquals(4, adapter.getItemCount());
        // Adapter position 2 holds data index 1, the second string, because position 0 is the
        // header; clicking that row must therefore report 1.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        TextView text = row.itemView.findViewById(R.id.menu_item_text);
        assertEquals("清空", text.getText().toString());

        row.itemView.findViewById(R.id.menu_item).performClick();
        assertSame(adapter, clickedAdapter[0]);
        assertEquals(1, clickedPosition[0]);
    }
}
