package com.app.core.dialog;

import android.app.Activity;
import android.view.View;

/**
 * PopupBuilder under the names that the menu screens call.
 */
public class MenuPopup extends PopupBuilder {

    public MenuPopup(Activity context, View contentView) {
        super(context, contentView);
    }

    public void setPopupWidth(int width) {
        setWidth(width);
    }

    public void setPopupHeight(int height) {
        setHeight(height);
    }

    /**
     * The activity window's alpha while the popup shows.
     */
    public void setBackgroundAlpha(float alpha) {
        setDimAmount(alpha);
    }

    public void setAnchorView(View anchor) {
        setAnchor(anchor);
    }

    public void setOffsetX(int xOffset) {
        setXOffset(xOffset);
    }

    public void setOffsetY(int yOffset) {
        setYOffset(yOffset);
    }

    public void showPopup() {
        show();
    }

    public void dismissPopup() {
        dismiss();
    }
}
