/*
 * A single-line, centred, end-ellipsised title whose colour switches between two set values on
 * selection and deselection. It also reports where its text is drawn. The horizontal edges come
 * from measuring the longest line with the text paint and centring that width on the view's
 * centre, in parent coordinates. The vertical edges come from the font's full line height centred
 * within the view's own height.
 */
package com.app.yx.core.view.indicator.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.indicator.navigator.TitleView;

/**
 * 标题视图实现
 */
public class SimplePagerTitleView extends AppCompatTextView implements TitleView {

    /**
     * Both colours stay 0, which is transparent, until their setters are called.
     */
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = CommonUtils.dpToPx(context, 10.0);
        // Gives 10dp of padding on each side and 30 pixels at the bottom.
        setPadding(padding, 0, padding, 30);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text;
        // For multi-line text, only the longest line counts, measured by character count. On a
        // tie, the first of the equal lines wins.
        if (getText().toString().contains("\n")) {
            String[] ts = getText().toString().split("\\n");
            String max = "";
            for (String t : ts) {
                if (t.length() > max.length()) {
                    max = t;
                }
            }
            text = max;

        } else {
            text = getText().toString();
        }

        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        // For left 200, width 100 and text 40 wide, this returns 230; getContentRight returns 270
        // for the same values. The halves use integer division.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // The height is the font's full top-to-bottom extent, not the measured text. The result
        // counts from the view's own top rather than from its parent's.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text;
        if (getText().toString().contains("\n")) {
            String[] ts = getText().toString().split("\\n");
            String max = "";
            for (String t : ts) {
                if (t.length() > max.length()) {
                    max = t;
                }
            }
            text = max;

        } else {
            text = getText().toString();
        }

        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }


    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
