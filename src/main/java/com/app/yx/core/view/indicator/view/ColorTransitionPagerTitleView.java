/*
 * Fades a title's text colour between the normal and selected colours as the pages scroll, instead
 * of switching it at selection.
 */
package com.app.yx.core.view.indicator.view;

import android.content.Context;

/**
 * 色彩标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {


    /**
     * Left empty so that selection does not set the colour outright; the colour comes only from
     * onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // An enterPercent of 0 gives normalColor and 1 gives selectedColor; values in between
        // blend the two.
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
