/*
 * Builds a full-screen product recommendation dialog from a WareBean: a square product image, the
 * price after the coupon, and a button text giving the largest possible saving. readConfig stores
 * the ware so that inflateView can use it. The action button goes to the click handler and the
 * close icon to dismissal. All sizes are derived from the screen width and the layout unit.
 */
package com.app.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;

public class RecommendDialog extends BaseDialog {
    private WareBean ware;

    public RecommendDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    @Override
    protected void readConfig(Object... objs) {
        super.readConfig(objs);
        // The ware must be the first argument; inflateView reads it without a null check.
        this.ware=(WareBean)objs[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_recomd;
    }

    @Override
    protected int getWidth() {
        return screenWidth ;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClickView(R.id.d_recomd_btn); //触发click方法
        bindDismissView(R.id.d_recomd_close); //关闭事件  自动调用dismiss

    }

    @Override
    protected void inflateView() {
        super.inflateView();

        //对话框内容宽高，按布局宽高比计算
        int w=(int)(getWidth()*0.7);
        // The content box keeps a 2:3 aspect ratio: on a 1080 px screen w is 756 and h is 1134.
        int h=w*3/2;

        //背景内容
        RelativeLayout layout=findView(R.id.d_recomd_layout);
        LinearLayout.LayoutParams pLayout=new LinearLayout.LayoutParams(w,h);
        layout.setLayoutParams(pLayout);

        ImageView imageView=findView(R.id.d_recomd_img);
        // With w = 756, w/10 is 75 by integer division, so the image is a 606 px square.
        RelativeLayout.LayoutParams pImage=new RelativeLayout.LayoutParams(w-2*(w/10),w-2*(w/10));
        // The square image leaves room for its 10% side margins, so it sits centred in the box.
        pImage.setMargins(w/10,dpUnit/2,w/10,0);
        imageView.setLayoutParams(pImage);
        GlideUtil.loadImage(getContext(),ware.getSicon(),imageView);

        float sprice=ware.getSprice();
        float coupon=ware.getCoupon();
        int fcode=ware.getFcode();

        TextView price=findView(R.id.d_recomd_price);
        // The price is sprice minus the coupon and is not clamped, so a coupon larger than the
        // price gives a negative value.
        price.setText("领券后￥"+ PriceUtil.format(PriceUtil.subtract(sprice,coupon)));


        TextView btn=findView(R.id.d_recomd_btn);
        // The button is half the screen wide and 1/3.3 as tall as it is wide: 540 px wide gives
        // (int)(540/3.3) = 163 px high.
        LinearLayout.LayoutParams pbtn=new LinearLayout.LayoutParams(getWidth()/2,(int)(getWidth()/2/3.3));
        pbtn.gravity= Gravity.CENTER_HORIZONTAL;
        pbtn.setMargins(0,0,0,dpUnit/10);
        btn.setLayoutParams(pbtn);
        // The coupon is taken as a value with two decimal places, scaled to hundredths and added
        // to fcode before formatting. A coupon of 5.0 with an fcode of 30 gives 530, which
        // formatCents then renders.
        int money=(int)(coupon*100+fcode);
        String result= CommonUtils.formatCents(money);
        btn.setText("最高可省￥"+result+"元");

        //关闭按钮
        ImageView btn_close=findView(R.id.d_recomd_close);
        LinearLayout.LayoutParams pclose=new LinearLayout.LayoutParams(dpUnit/2,dpUnit/2);
        pclose.gravity= Gravity.CENTER_HORIZONTAL;
        pclose.setMargins(0,dpUnit,0,0);
        btn_close.setLayoutParams(pclose);

    }
}
