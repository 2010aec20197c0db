/*
 * Centred two-button confirmation box, 80% of the screen wide and a third of it tall, with a white
 * background rounded by 30 px. The confirm view reports to the DialogListener and the cancel view
 * dismisses the box; neither a back press nor an outside touch closes it.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.app.yx.core.R;

public class LogoffDialog extends BaseDialog {
    public LogoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig(args);
    }

    @Override
    protected int getHeight() {
        return screenHeight / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_logoff;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindDismissView(R.id.d_logoff_cancel);
        bindClickView(R.id.d_logoff_sure);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(30);
        bgDrawable.setColor(Color.WHITE);
        setContentBackground(bgDrawable);
    }
}
