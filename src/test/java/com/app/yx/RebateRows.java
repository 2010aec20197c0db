package com.app.yx;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.base.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** A list row bound first to a ware without rebate and then, recycled, to a ware with one. */
public final class RebateRows {

    /**
     * Only static helpers; no instances.
     */
    private RebateRows() {
    }

    /**
     * Shows in the list a copy of its first item whose rebate clearRebate takes away, then the list
     * as it was, and checks that the row at the position hides its rebate label, then shows it again.
     */
    public static <T> void assertShownAgainOnRecycle(RecyclerView list, int position, int labelId, Class<T> type, Consumer<T> clearRebate) {
        @SuppressWarnings("unchecked")
        BaseAdapter<T> adapter = (BaseAdapter<T>) list.getAdapter();
        List<T> shown = new ArrayList<>(adapter.getData());
        // A JSON round trip gives a separate object, so clearing its rebate leaves the item in
        // shown untouched.
        T noRebate = JSON.parseObject(JSON.toJSONString(shown.get(0)), type);
        clearRebate.accept(noRebate);
        // The list holds one item here, so position must be 0 or no holder is found. It is wrapped
        // in an ArrayList because singletonList cannot be changed.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(noRebate)));
        assertEquals(View.GONE, labelVisibility(list, position, labelId));
        // Restoring the list rebinds the same row, so binding has to make the label visible again,
        // not just hide it.
        adapter.setNewData(shown);
        assertEquals(View.VISIBLE, labelVisibility(list, position, labelId));
    }

    /** The label's visibility on the row at the position, the list laid out on a 1080x1920 screen. */
    private static int labelVisibility(RecyclerView list, int position, int labelId) {
        // Measuring and laying out makes the list bind its rows now; without it no view holder
        // exists for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(labelId).getVisibility();
    }
}
