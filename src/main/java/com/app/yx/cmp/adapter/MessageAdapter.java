/*
 * Binds one message row. It sets the row's spacing and a square icon loaded through GlideUtil,
 * writes the name, and builds a two-part price line with styled spans. It then shows or hides an
 * unread badge and writes a shortened date. All icon sizing comes from the inherited contextWidth
 * value, and the row view is registered for clicks on every bind.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, MessageBean item) {
        super.convert(helper, item);

        int layoutPosition = helper.getLayoutPosition();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a top margin, while each row gets a 10 bottom margin. A new
        // params object is built on every bind, so a recycled first-row view loses that top margin
        // when it is reused lower down.
        if (layoutPosition == 0)
            params.topMargin = 10;
        params.bottomMargin = 10;
        helper.setLayoutParams(R.id.recyc_message_item, params);
        helper.addOnClickListener(R.id.recyc_message_item);

        // The icon is a square whose side equals contextWidth, with a 5 gap on its right.
        int imgSize = contextWidth;
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        imgParams.setMargins(0, 0, 5, 0);
        ImageView imageView = helper.getView(R.id.recyc_message_icon);
        imageView.setLayoutParams(imgParams);
        GlideUtil.loadImage(getAppContext(), item.getSicon(), imageView);

        helper.setText(R.id.recyc_message_name, item.getSname());

        int textColor = getAppContext().getResources().getColor(R.color.theme);
        String price = PriceUtil.format(PriceUtil.subtract(item.getSprice(), item.getCoupon()));
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("券后价:");
        span.append(price);
        span.append("元");
        // The color span ends at the builder's current length with an exclusive end, so the
        // original-price text appended afterwards keeps the default color.
        span.setSpan(new ForegroundColorSpan(textColor), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // "券后价:" is four characters, so this size span covers exactly the price. For example,
        // price "12.50" gives indices 4 to 9.
        span.setSpan(new AbsoluteSizeSpan(17, true), 4, 4+price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(" 原价:" + PriceUtil.format(item.getSyprice()) + "元");
        helper.setText(R.id.recyc_message_price, span);

        TextView unreadView = helper.getView(R.id.recyc_message_unread);

        int state = item.getState();
        // State 0 shows a rounded, theme-filled badge. Other states use INVISIBLE, which keeps the
        // badge's space so the row layout does not shift.
        if (state == 0) {
            GradientDrawable drawable = new GradientDrawable();
            //设置矩形的圆角半径
            drawable.setCornerRadius(100);
            //设置矩形的填充颜色
            drawable.setColor(getAppContext().getResources().getColor(R.color.theme));
            unreadView.setBackground(drawable);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }
        // Only the first ten characters of the date are shown, so the string must be at least ten
        // characters long or substring throws.
        helper.setText(R.id.recyc_message_date, item.getDate().substring(0, 10));


    }
}
