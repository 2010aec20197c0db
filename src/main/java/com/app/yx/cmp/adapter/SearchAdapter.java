/*
 * Binds one search-result card. It sets margins by position parity, a rounded background, a
 * full-width image, a title led by an icon chosen from user_type, the price, coupon,
 * struck-through reference price, monthly sales, shop and an optional rebate tag. The price line
 * shows the coupon-adjusted amount when coupon is positive and zk_final_price otherwise. The
 * coupon badge and the struck price follow the same test. The rebate tag appears only when
 * CommonUtils.shouldAutoUpdate() returns true and fcode is positive.
 */
package com.app.yx.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchBean> {

    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, SearchBean item) {
        super.convert(helper, item);

        int iconSize = contextWidth / 3;

        // Adding the header count makes the parity test below use the position including headers.
        int layoutPosition = helper.getLayoutPosition() + getHeaderLayoutCount();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions get 16 on the left and 8 on the right, odd ones the reverse. Two cards
        // side by side then meet with 8 + 8 = 16 between them, matching the 16 outer edges.
        if (layoutPosition % 2 == 0) {
            params.leftMargin = 16;
            params.rightMargin = 8;
        } else {
            params.leftMargin = 8;
            params.rightMargin = 16;
        }
        params.topMargin = 16;
        helper.setLayoutParams(R.id.srh_list_item, params);
        helper.setBackgroundCorner(R.id.srh_list_item, 15);

        helper.addOnClickListener(R.id.srh_list_item);

        int screenWidth = BaseApplication.getScreenWidth();

        // The image spans the card's width and is half the screen width high, so a 1080 screen
        // gives 540.
        int imageHeight = screenWidth / 2;

        ImageView image = helper.getView(R.id.srh_list_img);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        image.setLayoutParams(imageParams);

        // white_image is preferred, and pict_url is the fallback when it is empty.
        String url = item.getWhite_image();

        if (TextUtils.isEmpty(url)) {
            url = item.getPict_url();
        }

        GlideUtil.loadImage(getAppContext(), url, true, true, false, false, image);

        // "[icon]" occupies indices 0 to 6, so the image span replaces exactly that placeholder.
        // The following space separates the icon from the title.
        String name = "[icon] " + item.getTitle();
        SpannableString nameSpan = new SpannableString(name);

        Drawable drawable = null;

        // user_type 0 chooses R.mipmap.taobao and any other value R.mipmap.tmall. The drawable is
        // then bounded to a square of contextWidth / 3.
        if (item.getUser_type() == 0) {  //淘宝

            drawable = getAppContext().getResources().getDrawable(R.mipmap.taobao);

        } else {  //天猫
            drawable = getAppContext().getResources().getDrawable(R.mipmap.tmall);
        }

        drawable.setBounds(0, 0, iconSize, iconSize);
        CenterImageSpan centerImageSpan = new CenterImageSpan(drawable, 1);
        nameSpan.setSpan(centerImageSpan, 0, 6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.srh_list_name, nameSpan); //名字


        String price = "";
        float coupon = item.getCoupon();
        // Both prefixes, "券后 ￥" and "现价 ￥", are four characters. The 10dp span below therefore
        // shrinks just the prefix and leaves the amount at the view's own size.
        if (coupon > 0) {
            price = "券后 ￥" + PriceUtil.format(PriceUtil.subtract(item.getZk_final_price(), item.getCoupon()));
        } else {
            price = "现价 ￥" + PriceUtil.format(item.getZk_final_price());
        }

        SpannableString priceSpan = new SpannableString(price);
        priceSpan.setSpan(
                new AbsoluteSizeSpan(10, true),
                0, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.srh_list_price, priceSpan);  //券后价

        // The coupon block is made INVISIBLE rather than GONE, so it keeps its space on cards
        // without a coupon.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.VISIBLE);

            helper.setText(R.id.srh_list_coupon, PriceUtil.format(item.getCoupon()) + "元");  //优惠券
        }

        // With a coupon, the struck line shows zk_final_price, the amount the big line adjusted.
        // Without one, it shows reserve_price under the current price.
        String sPrice = "";
        if (item.getCoupon() > 0) {
            sPrice = "现价:" + PriceUtil.format(item.getZk_final_price());
        } else {
            sPrice = "原价:" + PriceUtil.format(item.getReserve_price());
        }
        helper.setText(R.id.srh_list_sprice, sPrice); //原价

        TextView tvPrice = helper.getView(R.id.srh_list_sprice);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //删除线

        helper.setText(R.id.srh_list_sales, "月销售" + item.getVolume() + "件");   //销售量

        // The shop text falls back from shop_title to provcity, then to a fixed placeholder when
        // both are empty.
        String shop = item.getShop_title();
        if (TextUtils.isEmpty(shop)) {
            shop = item.getProvcity();
            if (TextUtils.isEmpty(shop)) {
                shop = "店铺:--";
            }
        }
        ((TextView) helper.getView(R.id.srh_list_shop)).setText(shop);  //店铺

        if (CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            // fcode is formatted by CommonUtils.formatCents and inserted into the fanli_hint
            // string resource with a "￥" prefix.
            String fanli = CommonUtils.formatCents(item.getFcode());

            String fanliText = mContext.getResources().getString(R.string.fanli_hint, "￥" + fanli);

            helper.setText(R.id.srh_list_fanli, fanliText);  //返利
            helper.getView(R.id.srh_list_fanli).setVisibility(View.VISIBLE);

            GradientDrawable fanliBackground = new GradientDrawable();
//设置矩形的圆角半径
            fanliBackground.setCornerRadius(8);
//设置矩形的填充颜色
            fanliBackground.setColor(mContext.getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 makes the pink fill faint behind the text.
            fanliBackground.setAlpha(30);
            helper.getView(R.id.srh_list_fanli).setBackground(fanliBackground);
        } else {
            // The branch above sets it VISIBLE again for a recycled row that was hidden.
            helper.getView(R.id.srh_list_fanli).setVisibility(View.GONE);
        }
    }
}
