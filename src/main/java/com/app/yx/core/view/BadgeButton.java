/*
 * setBadgeCount stores the count and asks for a redraw; onDraw then paints the button as usual and
 * adds the badge on top, sized from the button's own text size.
 */
package com.app.yx.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A tab button that shows a red badge with a count at its top right while the count is above 0.
 */
public class BadgeButton extends AppCompatRadioButton {

    private int badgeCount;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) {
            return;
        }
        // At text size 20 px the radius is 14, and the centre sits 21 px right of the middle and
        // 14 px below the top padding, so the circle touches that padding edge.
        float radius = getTextSize() * 0.7f;
        float cx = getWidth() / 2f + radius * 1.5f;
        float cy = radius + getPaddingTop();
        canvas.drawCircle(cx, cy, radius, badgePaint);
        textPaint.setTextSize(radius * 1.2f);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the digits are centred on cy.
        canvas.drawText(String.valueOf(badgeCount), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
