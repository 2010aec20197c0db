/*
 * Fills one product card of a two-column list from a TbMaterielBean. The card gets margins by
 * column, rounded corners and a click listener, an image whose height is half the screen width,
 * and a title led by a platform icon. It also shows a price line, a coupon badge, the shop name,
 * monthly sales and an optional fanli hint. All of this happens in convert, which the base adapter
 * calls for each bound row. The coupon and fanli branches set visibility both ways, so a reused
 * view always gets a fresh state.
 */
package com.app.yx.main.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.TbMaterielBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.app.yx.main.R;

import java.util.List;

public class MaterialAdapter extends BaseAdapter<TbMaterielBean> {

    public MaterialAdapter(int layoutResId, @Nullable List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, TbMaterielBean item) {
        super.convert(helper, item);

        // Side length of the title icon: a third of contextWidth, which comes from the base
        // adapter.
        int textSize = contextWidth / 3;
        // Header count is added before the parity test, so with one header a layout position of 2
        // becomes 3 and takes the odd-column margins.
        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get a wide left margin and a narrow right one, odd positions the reverse.
        // Two cards in a row then leave 16 at each outer edge and 8 + 8 between them.
        if (position % 2 == 0) {
            clp.leftMargin = 16;
            clp.rightMargin = 8;
        } else {
            clp.leftMargin = 8;
            clp.rightMargin = 16;
        }
        clp.topMargin = 16;
        helper.setLayoutParams(R.id.mat_item, clp);
        helper.setBackgroundCorner(R.id.mat_item, 15);
        helper.addOnClickListener(R.id.mat_item);
        // Image height is half the screen width, about one column, so the picture is close to
        // square.
        int iconWidth = BaseApplication.getScreenWidth() / 2;
        ImageView icon = helper.getView(R.id.mat_item_img);
        icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconWidth));
        GlideUtil.loadImage(getAppContext(), item.getPictUrl(), true, true, false, false, icon);
        // The icon span covers the six characters of "[icon]" (range 0 to 6). The trailing space
        // stays as a gap before the title text.
        String tag = "[icon] ";
        String title = tag + item.getTitle();
        SpannableString ss = new SpannableString(title);
        // A userType of 0 picks the first platform icon; any other value picks the second.
        Drawable tbDrawable = getAppContext().getResources().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        tbDrawable.setBounds(0, 0, textSize, textSize);
        ss.setSpan(new CenterImageSpan(tbDrawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.mat_item_name, ss);

        String finalPriceText = item.getZkFinalPrice();
        // A comma becomes a dot before parsing, so "12,50" parses as 12.5 instead of throwing
        // NumberFormatException.
        if (finalPriceText.contains(",")) finalPriceText = finalPriceText.replace(",", ".");
        float finalPrice = Float.parseFloat(finalPriceText);
        String priceText;
        // With a coupon, the shown price is the final price minus the coupon: 12.5 minus 3 gives
        // 9.5, formatted by PriceUtil. Without one, the original string is shown unchanged.
        if (item.getCouponAmount() > 0) {
            priceText = "券后" + " \uFFE5" + PriceUtil.format(PriceUtil.subtract(finalPrice, item.getCouponAmount()));
        } else {
            priceText = "现价" + " \uFFE5" + item.getZkFinalPrice();
        }

        Spannable word = new SpannableString(priceText);
        // Draws the first four characters at 10sp: the two-character label, the space and the
        // escaped sign. The number keeps the view's own size.
        word.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.mat_item_price, word);
        // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a coupon
        // keep the same layout.
        if (item.getCouponAmount() <= 0) {
            helper.getView(R.id.mat_item_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.mat_item_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.mat_item_coupon, PriceUtil.format(item.getCouponAmount()) + "元");
        }

        TextView shopText = helper.getView(R.id.mat_item_shop);
        shopText.setText(item.getShopTitle());
        // The shop name is held to one line of about six ems and cut with an ellipsis at the end.
        shopText.setMaxLines(1);
        shopText.setMaxEms(6);
        shopText.setEllipsize(TextUtils.TruncateAt.END);

        helper.setText(R.id.mat_item_sales, "月销" + item.getVolume() + "件");
        // The fanli hint appears only when auto update is on and fcode is positive. It is hidden
        // otherwise, and set back to VISIBLE when it appears, so a recycled view shows it again.
        if (CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            String fanli = CommonUtils.formatCents(item.getFcode());
            String spec = mContext.getResources().getString(R.string.fanli_hint, "\uFFE5" + fanli);
            helper.setText(R.id.mat_item_fanli, spec);
            helper.getView(R.id.mat_item_fanli).setVisibility(View.VISIBLE);

            // A new background is built on each bind, with corner radius 8 and the pink color at
            // alpha 30 out of 255.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(8);
            gd.setColor(mContext.getResources().getColor(R.color.pink));
            gd.setAlpha(30);
            helper.getView(R.id.mat_item_fanli).setBackground(gd);
        } else {
            helper.getView(R.id.mat_item_fanli).setVisibility(View.GONE);
        }
    }
}
