/*
 * Binds one WareBean into a row of a list: margins and padding, a square thumbnail, a name behind
 * a logo picked from mtype, a coupon price, a struck-out original price, monthly sales, an
 * optional coupon badge and a delete button. The whole bind runs inside a try block after
 * super.convert. Any exception there is printed, and the remaining steps for that row are skipped.
 */
package com.app.yx.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<WareBean> {

    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);
        // A failure at any step is only logged. Views set before the failure keep their new
        // values, and views after it keep whatever the recycled row last showed.
        try {
            int position = helper.getLayoutPosition();
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first row gets the 10 px top margin, and every row has a 10 px bottom
            // margin, all in raw pixels.
            if (position == 0) param.topMargin = 10;
            param.bottomMargin = 10;
            View view = helper.getView(R.id.recyc_history_layout);
            view.setLayoutParams(param);
            view.setPadding(20,10,20,10);

            // The thumbnail is a square whose side is twice the app icon size.
            int width = CommonUtils.getAppIconSize(BaseApplication.getAppContext()) * 2;
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width, width);
            imgParams.gravity = Gravity.CENTER_VERTICAL;
            imgParams.setMargins(0, 0, 15, 0);
            ImageView img = helper.getView(R.id.recyc_history_img);
            img.setLayoutParams(imgParams);
            GlideUtil.loadImage(getAppContext(), item.getSicon(), img);

            // the "[icon]" placeholder is covered by the platform logo
            String name = "[icon] " + item.getSname();
            SpannableString nameSpan = new SpannableString(name);
            Drawable
                    drawable = getAppContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
            // A new drawable has empty bounds, so they must be set for the span to draw the logo
            // at 40 × 40 px.
            drawable.setBounds(0, 0, 40, 40);
            CenterImageSpan imageSpan = new CenterImageSpan(drawable, 1);
            // The span end 6 equals the length of the placeholder, so the following space stays as
            // a gap.
            nameSpan.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.recyc_history_name, nameSpan);

            // The coupon-price label is used even with no coupon. A coupon of 0 subtracts nothing,
            // so an sprice of 30 shows format(30).
            String priceText = "券后价 " + PriceUtil.format(PriceUtil.subtract(item.getSprice(), item.getCoupon()));
            SpannableString priceSpan = new SpannableString(priceText);
            // Index 3 is the space after the three-character label, so the 17sp size covers that
            // space and the amount.
            priceSpan.setSpan(new AbsoluteSizeSpan(17, true), 3, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.recyc_history_price, priceSpan);

            // Unlike the first price line, this one always shows syprice, whatever the coupon.
            String spriceText = "原价:" + PriceUtil.format(item.getSyprice());
            TextView spriceTV = helper.getView(R.id.recyc_history_sprice);
            spriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
            spriceTV.setText(spriceText);

            helper.setText(R.id.recyc_history_sales, "月销" + item.getSales() + "件");

            // INVISIBLE keeps the badge's space, so rows line up whether or not they have a
            // coupon.
            if (item.getCoupon() <= 0) {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.VISIBLE);
                helper.setText(R.id.recyc_history_coupon, PriceUtil.format(item.getCoupon()) + "元");
            }

            helper.setText(R.id.recyc_history_cancel, "删除记录");
            helper.addOnClickListener(R.id.recyc_history_cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
