package com.app.yx.core.view.indicator;

import com.app.yx.core.view.indicator.navigator.PositionData;

import java.util.List;

/**
 * Position lookups for the indicators.
 */
public class PositionDataHelper {

    /**
     * The title at index; past either end, the nearest title moved sideways by its own width for
     * each missing step, so an indicator can head toward a page that has no title.
     */
    public static PositionData getPositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        // The list must not be empty, since the reference is its first or last entry.
        PositionData reference = index < 0 ? list.get(0) : list.get(list.size() - 1);
        // Three titles and index 4 shift the last title right by 2 widths; index -1 shifts the
        // first left by 1. Top and bottom stay the same.
        int shift = (index < 0 ? index : index - list.size() + 1) * reference.width();
        PositionData result = new PositionData();
        result.left = reference.left + shift;
        result.top = reference.top;
        result.right = reference.right + shift;
        result.bottom = reference.bottom;
        result.contentLeft = reference.contentLeft + shift;
        result.contentTop = reference.contentTop;
        result.contentRight = reference.contentRight + shift;
        result.contentBottom = reference.contentBottom;
        return result;
    }
}
