/*
 * Binds fixed-width product cards spaced by side margins. Each card and its square image are 2.5
 * times contextWidth wide. The card is followed by the name, price after coupon, struck-through
 * original price, an outlined coupon label and an optional rebate hint. Only the whole card is
 * registered for child clicks.
 */
package com.app.yx.main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.app.yx.main.R;

import java.util.List;

public class JxHotAdapter extends BaseAdapter<WareBean>{

    public JxHotAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);

        int position = helper.getLayoutPosition();
        // Card width and image side share this value; contextWidth 100 gives 250 px.
        int iSize = (int) (contextWidth * 2.5);
        LinearLayout itemLayout = helper.getView(R.id.jx_hot_item);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(iSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only position 0 gets a left margin and every card gets a right margin, so neighbours are
        // 20 px apart and both ends are padded: 20, card, 20, card, 20.
        if(position == 0) {
            itemParams.leftMargin = 20;
        }
        itemParams.rightMargin = 20;
        itemLayout.setLayoutParams(itemParams);
        helper.addOnClickListener(R.id.jx_hot_item);
        ImageView img = helper.getView(R.id.jx_hot_img);
        img.setLayoutParams(new LinearLayout.LayoutParams(iSize, iSize));
        GlideUtil.loadImage(getAppContext(), item.getSicon(), img);
        helper.setText(R.id.jx_hot_name, item.getSname());

        float price = item.getSprice();
        float coupon = item.getCoupon();
        // The shown price comes from PriceUtil.subtract(price, coupon), while sprice is shown as
        // the struck-through original.
        float finalPrice = PriceUtil.subtract(price, coupon);
        TextView nowPrice = helper.getView(R.id.jx_hot_price);
        SpannableString spPrice = new SpannableString("￥" + PriceUtil.format(finalPrice));
        // Only the currency sign is set to 9 dp.
        spPrice.setSpan(new AbsoluteSizeSpan(9, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nowPrice.setText(spPrice);
        TextView sourcePrice = helper.getView(R.id.jx_hot_sprice);
        sourcePrice.setText("原价:" + PriceUtil.format(price));
        sourcePrice.getPaint().setFlags(sourcePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView couponTv = helper.getView(R.id.jx_hot_coupon);
        couponTv.setText("  " + PriceUtil.format(coupon) + "元券  ");
        // The coupon label gets a 3 px outline in yellowb with 8 px corners and no fill colour.
        GradientDrawable couponBg = new GradientDrawable();
        couponBg.setStroke(3, getAppContext().getResources().getColor(R.color.yellowb));
        couponBg.setCornerRadius(8.0f);
        couponTv.setBackground(couponBg);

        // The rebate hint shows only when shouldAutoUpdate holds and fcode is positive, on a faint
        // pink background at alpha 30 with 8 px corners.
        if(CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            String fancash = CommonUtils.formatCents(item.getFcode());
            String fanhint = getAppContext().getResources().getString(R.string.fanli_hint, "￥" + fancash);
            helper.setText(R.id.jx_hot_fanli, "  " + fanhint + "  ");
            helper.getView(R.id.jx_hot_fanli).setVisibility(View.VISIBLE);
            GradientDrawable fanliBg = new GradientDrawable();
            fanliBg.setCornerRadius(8.0f);
            fanliBg.setColor(getAppContext().getResources().getColor(R.color.pink));
            fanliBg.setAlpha(30);
            helper.getView(R.id.jx_hot_fanli).setBackground(fanliBg);
        } else {
            helper.getView(R.id.jx_hot_fanli).setVisibility(View.GONE);
        }
    }

}
