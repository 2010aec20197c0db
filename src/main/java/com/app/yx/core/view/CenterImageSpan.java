/*
 * getSize reserves the drawable's width and, when the layout asks for metrics, widens the line for
 * a tall image; draw then puts the image's middle on the middle of the font's ascent-to-descent
 * band.
 */
package com.app.yx.core.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the middle of its line of text.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int imageHeight = drawable.getBounds().height();
            // The line grows to fit an image taller than the text, evenly above and below.
            int extra = Math.max(0, imageHeight - fontHeight) / 2;
            fm.ascent = fontFm.ascent - extra;
            fm.descent = fontFm.descent + extra;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width comes from the drawable's bounds, so they must be set before layout; unset
        // bounds make the span zero wide.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With ascent -30, descent 8 and an image 50 high, transY = y - 11 - 25 = y - 36, so the
        // image spans y-36 to y+14, centred on y-11 like the text.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
