/*
 * Binds each product card in a two-column grid. Each card gets column-dependent margins, a white
 * rounded background, an image half the screen width high, a title led by one of two icons,
 * prices, a sales count, a coupon amount and an optional rebate hint. Every bind creates its own
 * layout params, drawables and spans. The only state shared between rows is screenWidth, read once
 * in the constructor.
 */
package com.app.yx.main.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.GuessLikeBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.app.yx.main.R;

import java.util.List;

public class JxAdapter extends BaseAdapter<GuessLikeBean>{

    private int screenWidth;
    public JxAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
        screenWidth = BaseApplication.getScreenWidth();
    }

    @Override
    protected void convert(RecyclerViewHolder helper, GuessLikeBean item) {
        super.convert(helper, item);

        // Header counts are added to the position, so which column gets which margins
        // depends on those counts too.
        int pos = helper.getLayoutPosition() + getHeaderLayoutCount();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get 20 px left and 10 px right, odd positions the reverse, so both
        // columns keep a 20 px outer edge; layout position 1 with one header gives pos 2, the even
        // case.
        if(pos % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        params.topMargin = 20;
        LinearLayout itemLayout = helper.getView(R.id.jx_list_item);
        itemLayout.setLayoutParams(params);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getAppContext().getResources().getColor(R.color.white));
        // The corner radius is in pixels.
        shape.setCornerRadius(15);
        itemLayout.setBackground(shape);

        helper.addOnClickListener(R.id.jx_list_item);

        ImageView img = helper.getView(R.id.jx_list_img);
        // The image height is half the screen width, so 540 px on a 1080 px screen.
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 2));
        GlideUtil.loadImage(getAppContext(), item.getPict_url(), true, true, false, false, img);

        // Two leading spaces: the first character is covered by the icon span below, and the
        // second separates the icon from the title.
        String content = "  " + item.getTao_title();
        TextView name = helper.getView(R.id.jx_list_name);
        SpannableString titleText = new SpannableString(content);
        // User type 0 selects the first icon; any other value selects the second.
        Drawable tbIcon = getAppContext().getResources().getDrawable(item.getUser_type() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon is a square one third of contextWidth on each side.
        tbIcon.setBounds(0, 0, contextWidth / 3, contextWidth / 3);
        CenterImageSpan iconSpan = new CenterImageSpan(tbIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        titleText.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(titleText);

        float couponTotal = item.getCoupon_info_money();
        float finalPrice = item.getQuanhou_jiage();
        // getSize supplies the original price, which is shown struck through.
        float price = item.getSize();
        TextView nowPrice = helper.getView(R.id.jx_list_price);
        SpannableString spPrice = new SpannableString("￥" + PriceUtil.format(finalPrice));
        // Only the currency sign at index 0 is shrunk to 10 dp.
        spPrice.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nowPrice.setText(spPrice);
        TextView sourcePrice = helper.getView(R.id.jx_list_sprice);
        sourcePrice.setText("原价:" + PriceUtil.format(price));
        sourcePrice.getPaint().setFlags(sourcePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.jx_list_sale, "已售 " + item.getVolume());
        helper.setText(R.id.jx_list_coupon, "  " + PriceUtil.format(couponTotal) + "元券  ");

        // The rebate hint shows only when shouldAutoUpdate holds and fcode is positive; fcode is
        // formatted with formatCents and placed in the fanli_hint string after a currency sign.
        if(CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            String fancash = CommonUtils.formatCents(item.getFcode());
            String fanhint = getAppContext().getResources().getString(R.string.fanli_hint, "￥" + fancash);
            helper.setText(R.id.jx_list_fanli, "  " + fanhint + "  ");
            helper.getView(R.id.jx_list_fanli).setVisibility(View.VISIBLE);
            GradientDrawable fanliBg = new GradientDrawable();
            fanliBg.setColor(getAppContext().getResources().getColor(R.color.pink));
            // Alpha 30 out of 255 makes the pink background faint.
            fanliBg.setAlpha(30);
            helper.getView(R.id.jx_list_fanli).setBackground(fanliBg);
        } else {
            helper.getView(R.id.jx_list_fanli).setVisibility(View.GONE);
        }
    }
}
