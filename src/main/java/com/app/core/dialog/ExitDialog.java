/*
 * Builds a full-screen exit dialog that shows one product from a MessageBean: image, name with a
 * leading badge icon, coupon price and struck-through original price. The constructor passes the
 * bean on, readConfig stores it, and inflateView reads it without a null check. Both bottom
 * buttons go to the same click handler and carry the tags 0 and 1. Tapping outside dismisses the
 * dialog.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;

/**
 * 退出对话框
 */
public class ExitDialog extends BaseDialog {
    private MessageBean message;
    public ExitDialog(Context context, MessageBean message){
        super(context,message);
    }

    @Override
    protected void readConfig(Object... objs) {
        super.readConfig(objs);
        this.message=(MessageBean)objs[0];
    }

    @Override
    protected int getHeight() {
        // The dialog fills the whole screen; the white content card is centred inside it by
        // inflateView.
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_exit;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }
    @Override
    protected void initDialog() {
        super.initDialog();

        // Both buttons go to click; the tags 0 and 1 set in inflateView tell them apart.
        bindClickView(R.id.d_exit_btn_left);
        bindClickView(R.id.d_exit_btn_right);

    }

    @Override
    protected void inflateView() {
        super.inflateView();

        //主体内容
        LinearLayout layout=findView(R.id.d_exit_layout);
        // The card is 70% of the dialog width, which is the full screen width, and its height
        // follows its content.
        RelativeLayout.LayoutParams pLayout=new RelativeLayout.LayoutParams(getWidth()*7/10,RelativeLayout.LayoutParams.WRAP_CONTENT);
        pLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        pLayout.setMargins(0,dpUnit/3,dpUnit/3,0);
        layout.setLayoutParams(pLayout);

        GradientDrawable bg=new GradientDrawable();
        bg.setCornerRadius(15);
        bg.setColor(Color.WHITE);
        layout.setBackground(bg);


        //商品主图
        ImageView img=findView(R.id.d_exit_img);
        String iconUrl=message.getSicon();
        GlideUtil.loadImage(getContext(),iconUrl,true,true,false,false,img);

        //商品标题
        TextView tv_name=findView(R.id.d_exit_name);
        // Two leading spaces: the first is replaced by the badge image span, and the second leaves
        // a gap before the name.
        SpannableString ss=new SpannableString("  "+message.getSname());
        Drawable drawable=getContext().getResources().getDrawable(R.mipmap.d_exit_youpin);
        // The badge is drawn two thirds of a unit wide and one third tall, a 2:1 shape.
        drawable.setBounds(0,0,dpUnit*2/3,dpUnit/3);
        CenterImageSpan centerSpan=new CenterImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
        ss.setSpan(centerSpan,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_name.setText(ss);

        //优惠券后价格
        float coupon=message.getCoupon();
        float sumPrice;
        float originPrice;
        // With no coupon, the listed price is the shown price and syprice is the struck-through
        // original. With a coupon, sprice becomes the original and the coupon is subtracted, so a
        // sprice of 30 and a coupon of 5 show 25 with 30 struck through.
        if(coupon<=0){
            sumPrice=message.getSprice();
            originPrice=message.getSyprice();
        }else{
            originPrice=message.getSprice();
            sumPrice=PriceUtil.subtract(originPrice,coupon);
        }
        TextView tv_price=findView(R.id.d_exit_price);
        SpannableString price= new SpannableString("券后:"+"￥"+PriceUtil.format(sumPrice));
        AbsoluteSizeSpan sp1=new AbsoluteSizeSpan(20,true);
        // Index 4 skips the four characters "券后:￥", so only the formatted number, such as "25.00",
        // is enlarged to 20 dip and made bold.
        price.setSpan(sp1,4, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan  sp2 = new StyleSpan(Typeface.BOLD);
        price.setSpan(sp2,4, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_price.setText(price);

        //原价
        TextView tv_originPrice=findView(R.id.d_exit_sprice);
        tv_originPrice.setText("原价:"+PriceUtil.format(originPrice));
        TextPaint paint=tv_originPrice.getPaint();
        // Setting the flags replaces the paint's existing ones, so anti-aliasing is set again
        // together with the strike-through.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        //按钮
        int h=dpUnit*7/10;
        LinearLayout.LayoutParams pbtn=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,h);
        // Both buttons share these params with weight 1, so in a LinearLayout they split the row
        // equally.
        pbtn.weight=1;
        pbtn.setMargins(10,10,10,10);

        TextView btn_exit=findView(R.id.d_exit_btn_left);
        btn_exit.setTag(0);
        btn_exit.setText("直接退出");
        btn_exit.setLayoutParams(pbtn);
        GradientDrawable bbg=new GradientDrawable();
        bbg.setColor(getResources().getColor(R.color.lightgray));
        // A corner radius equal to the button height gives fully rounded ends.
        bbg.setCornerRadius(h);
        btn_exit.setBackground(bbg);

        TextView btn_sure=findView(R.id.d_exit_btn_right);
        btn_sure.setTag(1);
        btn_sure.setText("查看并退出");
        btn_sure.setLayoutParams(pbtn);
        int startColor=getResources().getColor(R.color.redb);
        int endColor=getResources().getColor(R.color.theme);
        // The confirm button gets a left-to-right gradient between two resource colours, while the
        // exit button keeps a flat light gray.
        GradientDrawable back=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{startColor,endColor});
        back.setCornerRadius(h);
        btn_sure.setBackground(back);
    }
    @Override
    protected boolean isOutsideDismissible() {
        return true;
    }
}
