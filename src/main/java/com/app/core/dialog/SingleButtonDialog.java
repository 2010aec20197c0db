/*
 * Builds a full-height promotional dialog: a background image loaded from a resource, a single
 * gradient action button laid over its bottom, and a small close icon below it. initDialog routes
 * the close icon to dismissal and the action button to the click handler, and inflateView sets all
 * sizes from the screen width and the layout unit.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.glide.GlideUtil;

public class SingleButtonDialog extends BaseDialog{
    public SingleButtonDialog(Context context) {
        super(context);
    }

    @Override
    protected void readConfig(Object... objs) {
        super.readConfig(objs);
    }
    @Override
    protected int getHeight() {
        // Full screen height, so the background image and the close icon below it are laid out
        // inside the dialog's own bounds.
        return screenHeight;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_oneone;
    }
    @Override
    protected int getWidth(){
        // Nine tenths of the screen width; the button width below is based on the screen width
        // instead, 2/5 of it.
        return (screenWidth*9/10);
    }
    @Override
    protected void initDialog() {
        super.initDialog();

        bindDismissView(R.id.d_one_one_close);
        bindClickView(R.id.d_one_one_btn);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        //背景
        ImageView iv_bg=findView(R.id.d_one_one_bg);
        GlideUtil.loadResource(getContext(),R.mipmap.d_one_bg,iv_bg);
        //开启按钮
        TextView one_btn=findView(R.id.d_one_one_btn);
        one_btn.setText("进入狂欢城");

        // The button is anchored to the bottom of the background image and lifted by one unit; its
        // corner radius of dpUnit*4/5 equals its height, so the ends are fully rounded.
        RelativeLayout.LayoutParams pbtn=new RelativeLayout.LayoutParams(screenWidth*2/5,dpUnit*4/5);
        pbtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pbtn.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.d_one_one_bg);
        pbtn.setMargins(0,0,0,dpUnit);
        one_btn.setLayoutParams(pbtn);

        int orange=getResources().getColor(R.color.orange);
        int red=getResources().getColor(R.color.red);
        GradientDrawable bbg=new GradientDrawable();
        // Orange on the left blends into red on the right across the button.
        bbg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bbg.setColors(new int[]{orange,red});
        bbg.setCornerRadius(dpUnit*4/5);
        one_btn.setBackground(bbg);

        //关闭按钮
        ImageView btn_close=findView(R.id.d_one_one_close);
        // The close icon is a half-unit square, centred horizontally, with half a unit of space
        // above it.
        LinearLayout.LayoutParams pclose=new LinearLayout.LayoutParams(dpUnit/2,dpUnit/2);
        pclose.gravity= Gravity.CENTER_HORIZONTAL;
        pclose.setMargins(0,dpUnit/2,0,0);
        btn_close.setLayoutParams(pclose);

    }
}
