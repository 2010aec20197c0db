/*
 * Binds one GiftBean into a fixed-size card: a background image, a title showing an amount, the
 * score needed to exchange it, and an exchange button. The card size is fixed when the adapter is
 * constructed, based on the screen width. Text offsets and the button size scale from the app icon
 * size. rcode is read as the score, and the amount shown is that score divided by 100.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.user.GiftBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class GiftAdapter extends BaseAdapter<GiftBean> {

    /**
     * The card is two-fifths of the screen wide and 4:3 tall, so a 1080 px screen gives 432 × 576.
     * Both values are computed once, at construction, with integer division.
     */
    private int itemWidth = BaseApplication.getScreenWidth()*2/5;
    private int itemHeight = itemWidth * 4/3;

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, GiftBean item) {
        super.convert(helper, item);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
        // The same params object sizes both the card and its background image, so the image covers
        // the card exactly.
        helper.getView(R.id.tixian_hongbao_layout).setLayoutParams(param);

        ImageView bgImg = helper.getView(R.id.tixian_hongbao_bg);
        bgImg.setLayoutParams(param);
        GlideUtil.loadImage(getAppContext(),item.getRicon(),bgImg);

        int iconSize = CommonUtils.getAppIconSize(getAppContext());

        TextView titleTv = helper.getView(R.id.tixian_hongbao_type);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.setMargins(0,iconSize/3,0,0);
        titleTv.setLayoutParams(titleParam);
        // parseInt throws NumberFormatException for a null or non-numeric rcode, and nothing here
        // catches it. Integer division drops the remainder, so a score of 250 shows an amount of
        // 2.
        int score = Integer.parseInt(item.getRcode());
        int amount = score/100;
        titleTv.setText(amount+"元红包");

        TextView scoreTv = helper.getView(R.id.tixian_hongbao_info);
        SpannableString sp = new SpannableString("兑换需 "+score+" 积分");
        // Index 3 is the space after the three-character prefix, and length-2 stops before the
        // two-character suffix. For a score of 1000 the string has 11 characters, and indexes 3 to
        // 9 get 18sp yellow text: the number and the spaces around it.
        sp.setSpan(new AbsoluteSizeSpan(18, true), 3, sp.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getAppContext().getResources().getColor(R.color.yellow)), 3, sp.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        scoreTv.setText(sp);

        // button size follows the card width and the icon size
        TextView exchangeBtn = helper.getView(R.id.tixian_hongbao_btn);
        // The button is 70% of the card width and 0.6 × the icon size high. It is pinned to the
        // bottom centre, with a bottom margin of a third of the icon size, matching the title's
        // top margin.
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams((int)(itemWidth*0.7),(int)(iconSize*0.6));
        btnParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParam.setMargins(0,0,0,iconSize/3);
        exchangeBtn.setLayoutParams(btnParam);

        int c1 = getAppContext().getResources().getColor(R.color.yellow);
        int c2 = getAppContext().getResources().getColor(R.color.yellowb);

        GradientDrawable mask = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{c1, c2});
        // The radius iconSize/2 is more than half the button's height of 0.6 × iconSize.
        mask.setCornerRadius(iconSize / 2);
        exchangeBtn.setBackground(mask);
        exchangeBtn.setText("立即兑换");
        helper.addOnClickListener(R.id.tixian_hongbao_btn);
    }
}
