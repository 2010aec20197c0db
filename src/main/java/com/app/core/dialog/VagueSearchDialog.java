/*
 * Asks the user to confirm a search for a given keyword, showing a header image, the keyword,
 * cancel and search buttons side by side, and a close icon. readConfig takes the keyword from
 * args[0], and inflateView later shows it. Cancel and close are both bound to dismiss, the search
 * button goes through bindClickView, and isBackDismissible returns true. The two buttons are
 * spaced so that the width left over is split evenly into three gaps.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.glide.GlideUtil;

/**
 * 模糊搜索对话框
 *
 */
public class VagueSearchDialog extends BaseDialog {
    /**
     * Set from args[0] in readConfig and shown by inflateView.
     */
    private String keyword;

    /**
     * The keyword becomes args[0] for readConfig.
     */
    public VagueSearchDialog(Context context, String keyword) {
        super(context, keyword);
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig(args);
        // Casts the first argument; a first argument that is not a String throws
        // ClassCastException.
        keyword = (String) args[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_vague;
    }

    @Override
    protected int getWidth() {
        // Multiplies before dividing; 1080 px gives 864 px.
        return screenWidth * 4 / 5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        // Cancel and the close icon both only dismiss; only the search button is bound for clicks.
        bindDismissView(R.id.search_vague_cancel);
        bindDismissView(R.id.search_vague_close);
        bindClickView(R.id.search_vague_sure);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        int themeColor = getContext().getResources().getColor(R.color.theme);

        /*** 顶部图片 */
        ImageView headImageView = findView(R.id.search_vague_head);
        // The header spans the full dialog width at a 3:1 ratio.
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(getWidth(), getWidth() / 3);
        headImageView.setLayoutParams(headLayoutParams);
        GlideUtil.load(getContext(), R.mipmap.ic_smart_srch, 15.0F, true, true, false, false, headImageView);

        /*** 关键字 */
        TextView wordTextView = findView(R.id.search_vague_word);
        // The keyword spans the full width at two units tall.
        LinearLayout.LayoutParams wtvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpUnit * 2);
        wtvParams.gravity = Gravity.CENTER;
        wordTextView.setLayoutParams(wtvParams);
        wordTextView.setText(keyword);

        /*** 按钮以下布局 */
        RelativeLayout layout = findView(R.id.search_vague_btn_layout);
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setCornerRadii(new float[] { 0, 0, 0, 0, 15, 15, 15, 15 });
        layout.setBackground(d);

        /*** 按钮 */
        int btWidth = getWidth() / 3;
        // Both buttons are 0.8 dpUnit tall, truncated by the cast.
        int height = (int) (dpUnit * 0.8);

        // The width left after the two buttons is split into three equal gaps: the left margin of
        // cancel, the space between the buttons, and the right margin of search. For example, a
        // width of 864 gives buttons of 288 each and gaps of (864 - 576) / 3 = 96.
        int wdt = (getWidth() - btWidth * 2) / 3;
        TextView cancelTextView = findView(R.id.search_vague_cancel);
        cancelTextView.setText("取 消");
        RelativeLayout.LayoutParams ctParams = new RelativeLayout.LayoutParams(btWidth, height);
        ctParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ctParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Cancel is pinned left with a wdt left margin and dpUnit/3 above and below.
        ctParams.setMargins(wdt, dpUnit / 3, 0, dpUnit / 3);
        cancelTextView.setLayoutParams(ctParams);
        GradientDrawable gd1 = new GradientDrawable();
        // A radius equal to the height gives round ends, and a 4 px gray stroke outlines cancel
        // without a fill.
        gd1.setCornerRadius(height);
        gd1.setStroke(4, getContext().getResources().getColor(R.color.gray));
        cancelTextView.setBackground(gd1);

        TextView btTextView = findView(R.id.search_vague_sure);
        btTextView.setText("立即搜索");
        RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams(btWidth, height);
        btParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Search mirrors cancel: it is pinned right with a wdt right margin.
        btParams.setMargins(0, dpUnit / 3, wdt, dpUnit / 3);
        btTextView.setLayoutParams(btParams);
        int red = getContext().getResources().getColor(R.color.red);
        // Left-to-right gradient from the theme colour to red, with the same rounding as cancel.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { themeColor, red });
        gd.setCornerRadius(height);
        btTextView.setBackground(gd);

        /*** 关闭按钮 */
        ImageView closeImageView = findView(R.id.search_vague_close);
        // The close icon is half a dpUnit square, centred horizontally, with a one dpUnit top
        // margin.
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dpUnit / 2, dpUnit / 2);
        ivParams.gravity = Gravity.CENTER_HORIZONTAL;
        ivParams.setMargins(0, dpUnit, 0, 0);
        closeImageView.setLayoutParams(ivParams);
    }

    @Override
    protected boolean isBackDismissible() {
        return true;
    }
}
