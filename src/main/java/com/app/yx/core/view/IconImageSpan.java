package com.app.yx.core.view;

import android.graphics.drawable.Drawable;

/**
 * An icon in a line of text, centred on the line like CenterImageSpan.
 */
public class IconImageSpan extends CenterImageSpan {

    /**
     * Only the drawable constructor, so the alignment is always ImageSpan's default.
     */
    public IconImageSpan(Drawable drawable) {
        super(drawable);
    }
}
