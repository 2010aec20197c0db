/*
 * Draws a rounded bar under page titles that slides and stretches between the bounds of the
 * current title and the next one as the pager scrolls. A host first passes title positions through
 * setPositionDataList and then forwards the pager's scroll callbacks. onPageScrolled blends the
 * bar colour, interpolates the bar's left and right edges, pins the bar to the bottom of the view
 * and invalidates it. onDraw only paints the stored rect. The mode chooses which bounds the bar
 * follows: the whole title, the text content, or a fixed-width bar centred on the title.
 */
package com.app.yx.core.view.indicator.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.indicator.PositionDataHelper;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PositionData;
import com.app.yx.core.view.indicator.view.ColorEvaluator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements PagerIndicator {

    private Paint paint;
    // 两侧圆角
    private float roundRadius;
    private float padding;
    private float yOffset;
    private float indicatorHeight;
    private float lineWidth;

    // 宽度类型：0 贴合标题边缘，1 贴合文字内容，2 固定宽度
    private int mode;
    // 位置数据列表
    private List<PositionData> positionDataList;
    /**
     * Each edge has its own interpolator. Both are linear here, so both edges move in direct
     * proportion to positionOffset.
     */
    private Interpolator leftInterpolator = new LinearInterpolator();
    private Interpolator rightInterpolator = new LinearInterpolator();

    /**
     * The rect is reused on every scroll. It is all zero until the first onPageScrolled, so
     * nothing visible is drawn before then.
     */
    private RectF rect = new RectF();

    // 渐变颜色列表
    private List<Integer> colors;

    public LinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        indicatorHeight = CommonUtils.dpToPx(context, 3.0);
        lineWidth = CommonUtils.dpToPx(context, 10.0);
    }

    public void setMode(int mode) {
        // Only 0, 1 and 2 are accepted. The field starts at 0, which is title-edge mode.
        if (mode == 2
                || mode == 0
                || mode == 1) {
            this.mode = mode;
        } else
            throw new IllegalArgumentException("mode " + mode + " not supported.");
    }


    @Override
    public void setPositionDataList(List<PositionData> dataList) {
        this.positionDataList = dataList;
    }

    public void setColors(Integer... colors) {
        // The list is backed by the varargs array. Calling with no colours leaves an empty list,
        // and onPageScrolled then leaves the paint colour unchanged.
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without positions there is nothing to follow, so the bar and its colour keep their last
        // values.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        if (colors != null && colors.size() > 0) {
            // position picks the start colour and position + 1 picks the target, wrapping round
            // the list. With two colours and position 3, the colour blends from index 1 to index
            // 0.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ColorEvaluator.evaluate(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        PositionData current = PositionDataHelper.getPositionData(positionDataList, position);
        PositionData next = PositionDataHelper.getPositionData(positionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // Mode 0 follows the whole title and mode 1 follows only its text; both inset the bar by
        // padding on each side.
        if (mode == 0) {
            leftX = current.left + padding;
            nextLeftX = next.left + padding;

            rightX = current.right - padding;
            nextRightX = next.right - padding;
        } else if (mode != 1) {
            // Any mode other than 0 and 1, in practice 2, centres a lineWidth-wide bar. For left
            // 100, width 80 and lineWidth 30, the bar spans 125 to 155.
            leftX = current.left + (current.width() - lineWidth) / 2;
            nextLeftX = next.left + (next.width() - lineWidth) / 2;

            rightX = current.left + (current.width() + lineWidth) / 2;
            nextRightX = next.left + (next.width() + lineWidth) / 2;
        } else {
            leftX = current.contentLeft + padding;
            nextLeftX = next.contentLeft + padding;

            rightX = current.contentRight - padding;
            nextRightX = next.contentRight - padding;
        }

        // For example, with leftX 100, nextLeftX 200 and an interpolated offset of 0.25, the left
        // edge sits at 125.
        rect.left = leftX + (nextLeftX - leftX) * leftInterpolator.getInterpolation(positionOffset);
        rect.right = rightX + (nextRightX - rightX) * rightInterpolator.getInterpolation(positionOffset);
        // The bar hugs the bottom of the view, lifted by yOffset. With height 100, indicatorHeight
        // 9 and yOffset 0, it spans 91 to 100.
        rect.top = getHeight() - indicatorHeight - yOffset;
        rect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }
}
