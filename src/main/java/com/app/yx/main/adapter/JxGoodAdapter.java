/*
 * Binds a product card with a square image, name, price after coupon, struck-through original
 * price, buyer count, coupon amount and an optional rebate hint. Only the whole card is registered
 * for child clicks.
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

public class JxGoodAdapter extends BaseAdapter<WareBean>{

    public JxGoodAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.jx_good_item);

        // The square side is 2.5 times contextWidth, truncated to int; 100 gives 250.
        int iSize = (int) (contextWidth * 2.5);
        ImageView img = helper.getView(R.id.jx_good_img);
        img.setLayoutParams(new LinearLayout.LayoutParams(iSize, iSize));
        GlideUtil.loadImage(getAppContext(), item.getSicon(), img);
        helper.setText(R.id.jx_good_name, item.getSname());

        float price = item.getSprice();
        float coupon = item.getCoupon();
        // The shown price comes from PriceUtil.subtract(price, coupon), while the original sprice
        // is shown struck through below it.
        float finalPrice = PriceUtil.subtract(price, coupon);
        TextView nowPrice = helper.getView(R.id.jx_good_price);
        SpannableString spPrice = new SpannableString("￥" + PriceUtil.format(finalPrice));
        // Here the characters after the currency sign, from index 1 to the end, are enlarged to 22
        // dp, and the sign keeps its default size.
        spPrice.setSpan(new AbsoluteSizeSpan(22, true), 1, spPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nowPrice.setText(spPrice);
        TextView sourcePrice = helper.getView(R.id.jx_good_sprice);
        sourcePrice.setText("原价:" + PriceUtil.format(price));
        sourcePrice.getPaint().setFlags(sourcePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sales count is followed by text meaning "people have bought".
        helper.setText(R.id.jx_good_sale, (item.getSales()) + "人已购买");
        helper.setText(R.id.jx_good_coupon, "  " + PriceUtil.format(coupon) + "元券  ");

        // The rebate hint uses the same rule as the other cards, shown only when shouldAutoUpdate
        // holds and fcode is positive, with a faint pink background rounded to 8 px.
        if(CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            String fancash = CommonUtils.formatCents(item.getFcode());
            String fanhint = getAppContext().getResources().getString(R.string.fanli_hint, "￥" + fancash);
            helper.setText(R.id.jx_good_fanli, "  " + fanhint + "  ");
            helper.getView(R.id.jx_good_fanli).setVisibility(View.VISIBLE);
            GradientDrawable fanliBg = new GradientDrawable();
            fanliBg.setCornerRadius(8.0f);
            fanliBg.setColor(getAppContext().getResources().getColor(R.color.pink));
            fanliBg.setAlpha(30);
            helper.getView(R.id.jx_good_fanli).setBackground(fanliBg);
        } else {
            helper.getView(R.id.jx_good_fanli).setVisibility(View.GONE);
        }
    }

}
