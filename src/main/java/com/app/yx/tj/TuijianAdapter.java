/*
 * Binds one WareBean to a card in a two-column grid. The card shows margins by column parity, an
 * image whose height is half the screen width, and a title led by a platform icon. It also shows
 * the price after the coupon with the struck-through original price, sales, the coupon amount and
 * an optional fanli hint. Everything happens in convert, which the base adapter calls for each
 * bound row. The fanli branch sets the hint's visibility both ways, so a reused view never keeps a
 * stale state.
 */
package com.app.yx.tj;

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
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class TuijianAdapter extends BaseAdapter<WareBean> {

    /**
     * Read once when the adapter is built; each card image uses half of it as its height.
     */
    private int screenWidth = BaseApplication.getScreenWidth();
    public TuijianAdapter(int layoutId, @Nullable List<WareBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);
        // Parity uses the layout position alone, with no header count added.
        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get a left margin of 20 and odd ones none. Both get a right margin of 20,
        // so a row has 20 at each edge and 20 between its two cards.
        if (position % 2 == 0) {
            clp.leftMargin = 20;
        } else {
            clp.leftMargin = 0;
        }
        clp.rightMargin = 20;
        clp.topMargin = 20;
        helper.setLayoutParams(R.id.tuijian_item, clp);
        helper.addOnClickListener(R.id.tuijian_item);
        ImageView icon = helper.getView(R.id.tuijian_item_img);
        icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 2));
        GlideUtil.loadImage(getAppContext(), item.getSicon(), icon);
        // Two spaces lead the title. The icon span replaces only the first one; the second stays
        // as a gap before the name.
        String tag = "  ";
        String title = tag + item.getSname();
        TextView nameText = helper.getView(R.id.tuijian_item_name);
        SpannableString ss = new SpannableString(title);
        // mtype 是否为天猫 0、淘宝 1、天猫
        Drawable tbDrawable = getAppContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon is a square with sides a third of contextWidth.
        tbDrawable.setBounds(0, 0, contextWidth / 3, contextWidth / 3);
        ss.setSpan(new CenterImageSpan(tbDrawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nameText.setText(ss);

        float coupon = item.getCoupon();
        float sprice = item.getSprice();
        // Shown price is sprice minus coupon: sprice 30 and coupon 5 give 25. Only the first
        // character, the escaped sign, is drawn at 10sp.
        float price = PriceUtil.subtract(sprice, coupon);
        TextView priceText = helper.getView(R.id.tuijian_item_price);
        SpannableString word = new SpannableString("\uFFE5" + PriceUtil.format(price));
        word.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(word);

        TextView sPriceText = helper.getView(R.id.tuijian_item_sprice);
        String text = "原价:" + PriceUtil.format(sprice);
        sPriceText.setText(text);
        // Adds the strike-through flag to the existing paint flags, so the original price is
        // crossed out and the other flags are kept.
        sPriceText.getPaint().setFlags(sPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setText(R.id.tuijian_item_sale, "已售 " + item.getSales());

        // The coupon text is set even when the coupon is zero, padded with two spaces on each
        // side.
        helper.setText(R.id.tuijian_item_coupon, "  " + PriceUtil.format(coupon) + "元券  ");

        // The hint is hidden when auto update is off or fcode is not positive, and it is never
        // left hidden for an item that has one.
        if (CommonUtils.shouldAutoUpdate() && item.getFcode() > 0) {
            String fanli = CommonUtils.formatCents(item.getFcode());
            String spec = getAppContext().getResources().getString(R.string.fanli_hint, "\uFFE5" + fanli);
            helper.setText(R.id.tuijian_item_fanli, "  " + spec + "  ");
            helper.getView(R.id.tuijian_item_fanli).setVisibility(View.VISIBLE);
            // This background has no corner radius, only the pink color at alpha 30.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getAppContext().getResources().getColor(R.color.pink));
            gd.setAlpha(30);
            helper.getView(R.id.tuijian_item_fanli).setBackground(gd);
        } else {
            helper.getView(R.id.tuijian_item_fanli).setVisibility(View.GONE);
        }
    }
}
