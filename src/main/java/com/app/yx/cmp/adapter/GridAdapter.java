/*
 * Binds one WareBean into a cell of a two-column grid. Each cell gets side margins based on its
 * position's parity, a rounded card, a picture whose height is half the screen width, the name
 * behind a logo, a price line, an optional coupon badge, a struck-out comparison price, monthly
 * sales and an optional rebate label. screenWidth is read once, in the constructor, and the other
 * sizes come from contextWidth in BaseAdapter. Both the price shown and the comparison label
 * depend on whether coupon is above zero.
 */
package com.app.yx.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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

public class GridAdapter extends BaseAdapter<WareBean> {

    /**
     * The screen width is cached when the adapter is built; it sets the picture height.
     */
    private int screenWidth;

    public GridAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
        screenWidth = BaseApplication.getScreenWidth();
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);

        // The header count is added to the layout position before the parity test, so adding or
        // removing headers can swap a cell's left and right margins.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();

        int iconSize = contextWidth / 3;
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even positions get 16 px on the left and 8 px on the right, and odd positions the
        // reverse. An even cell beside an odd one therefore leaves 8 + 8 = 16 px between them, the
        // same as each outer edge. For example, position 4 gets left 16 and right 8.
        if (position % 2 == 0) {
            layoutParam.leftMargin = 16;
            layoutParam.rightMargin = 8;
        } else {
            layoutParam.leftMargin = 8;
            layoutParam.rightMargin = 16;
        }
        layoutParam.topMargin = 16;
        helper.setLayoutParams(R.id.list_grid_item, layoutParam);
        helper.addOnClickListener(R.id.list_grid_item);
        helper.setBackgroundCorner(R.id.list_grid_item, 15);

        // The picture keeps a fixed height of half the screen width while its width matches the
        // cell, so a 1080 px screen gives 540 px.
        int height = screenWidth / 2;
        ImageView image = helper.getView(R.id.list_grid_img);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        GlideUtil.loadImage(getAppContext(), item.getSicon(),true, true, false, false, image);

        // the "[icon]" placeholder is covered by the platform logo
        String name = "[icon] " + item.getSname();
        SpannableString nameSpan = new SpannableString(name);
        Drawable drawable = getAppContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, iconSize, iconSize);
        CenterImageSpan imageSpan = new CenterImageSpan(drawable, 1);
        // The span end 6 is the placeholder's own length, so the space after it stays as a gap.
        nameSpan.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.list_grid_name, nameSpan);

        // Example: an sprice of 20 and a coupon of 3 give the coupon-price label with format(17).
        // Without a coupon, the plain current price is used instead.
        String priceText = item.getCoupon() > 0 ? "券后 ￥" + PriceUtil.format(PriceUtil.subtract(item.getSprice(), item.getCoupon())) : "现价 ￥" + PriceUtil.format(item.getSprice());
        Spannable spannable = new SpannableString(priceText);
        // Both prefixes are four characters including the ￥ sign, so indexes 0 to 4 always shrink
        // exactly the label and the currency sign to 10sp. The amount stays at the view's own
        // size.
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.list_grid_price, spannable);

        if (item.getCoupon() <= 0) {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.list_grid_coupon, PriceUtil.format(item.getCoupon()) + "元");
        }

        // With a coupon, the struck-out comparison is the current price; without one, it is the
        // original price, syprice.
        String sprice = item.getCoupon() > 0 ?
                "现价:" + PriceUtil.format(item.getSprice()) :
                "原价:" + PriceUtil.format(item.getSyprice());
        helper.setText(R.id.list_grid_sprice, sprice);
        TextView spriceTV = helper.getView(R.id.list_grid_sprice);
        // setFlags replaces the paint's flags with exactly these two. Because this line runs on
        // every bind, the strike is always applied.
        spriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        helper.setText(R.id.list_grid_sales, "月销" + item.getSales() + "件");

        // 返利金额
        boolean showFanli = CommonUtils.shouldAutoUpdate();
        // The label is shown only when shouldAutoUpdate returns true and fcode is above zero;
        // otherwise GONE frees its space.
        if (showFanli && item.getFcode() > 0) {
            String fanliAmount = CommonUtils.formatCents(item.getFcode());
            String fanliText = mContext.getResources().getString(R.string.fanli_hint, "￥" + fanliAmount);
            helper.setText(R.id.list_grid_fanli, fanliText);
            helper.getView(R.id.list_grid_fanli).setVisibility(View.VISIBLE);
            GradientDrawable fanliBackground = new GradientDrawable();
            fanliBackground.setCornerRadius(8);
            fanliBackground.setColor(mContext.getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 makes the pink fill a faint tint. A new drawable on each
            // bind keeps rows from sharing one background.
            fanliBackground.setAlpha(30);
            helper.getView(R.id.list_grid_fanli).setBackground(fanliBackground);
        } else {
            helper.getView(R.id.list_grid_fanli).setVisibility(View.GONE);
        }
    }
}
