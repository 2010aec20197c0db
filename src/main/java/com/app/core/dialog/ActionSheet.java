/*
 * Bottom share sheet: a full-width panel a third of the screen tall, holding five icon-over-label
 * share options and a cancel row. The BaseDialog constructor first runs inflateView, which finds
 * the five options, tags them 0 to 4 and sizes their icons to dpUnit. It then runs initDialog,
 * which forwards clicks on the five options to the DialogListener and makes the cancel view close
 * the sheet.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.yx.core.R;

public class ActionSheet extends BaseDialog {
    private TextView tokenView;
    private TextView linkView;
    private TextView wechatView;
    private TextView qqView;
    private TextView saveView;
    private TextView cancelView;

    public ActionSheet(Context context) {
        super(context);
    }

    /**
     * Puts the icon above the text. setCompoundDrawables draws the drawable at its own bounds, so
     * the size-by-size setBounds call is needed or the icon has no area. The value 15 is the gap
     * in pixels between icon and label.
     */
    private void setIconText(TextView view, String text, int iconRes, int size){
        Drawable drawable = getContext().getResources().getDrawable(iconRes);
        drawable.setBounds(0, 0, size, size);
        view.setCompoundDrawables(null, drawable, null, null);
        view.setCompoundDrawablePadding(15);
        view.setText(text);
    }

    @Override
    protected int getHeight() {
        // Example: a 1920 px tall screen gives a 640 px sheet.
        return screenHeight / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_share;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindDismissView(R.id.dialog_share_cancel);
        bindClickView(R.id.dialog_share_token);
        bindClickView(R.id.dialog_share_link);
        bindClickView(R.id.dialog_share_wechat);
        bindClickView(R.id.dialog_share_qq);
        bindClickView(R.id.dialog_share_save);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        tokenView = findView(R.id.dialog_share_token);
        // Tags 0 to 4 give each share option a number that can be read with getTag() on the view
        // handed to the listener.
        tokenView.setTag(0);
        setIconText(
                tokenView,
                "复制淘口令",
                R.mipmap.ic_share_token,
                dpUnit
        );

        linkView = findView(R.id.dialog_share_link);
        linkView.setTag(1);
        setIconText(
                linkView,
                "复制链接",
                R.mipmap.ic_share_link,
                dpUnit
        );

        wechatView = findView(R.id.dialog_share_wechat);
        wechatView.setTag(2);
        setIconText(
                wechatView,
                "微信好友",
                R.mipmap.ic_share_wechat,
                dpUnit
        );

        qqView = findView(R.id.dialog_share_qq);
        qqView.setTag(3);
        setIconText(
                qqView,
                "QQ好友",
                R.mipmap.ic_share_qq,
                dpUnit
        );

        saveView = findView(R.id.dialog_share_save);
        saveView.setTag(4);
        setIconText(
                saveView,
                "保存图片",
                R.mipmap.ic_share_save,
                dpUnit
        );

        cancelView = findView(R.id.dialog_share_cancel);
        // The cancel row spans its parent's width and is one dpUnit tall; the LinearLayout params
        // type requires a LinearLayout parent.
        cancelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpUnit));
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
