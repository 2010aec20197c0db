/*
 * Builds a centred confirm dialog with a title row above cancel and confirm buttons side by side.
 * The title is kept in a field by readConfig and written into the view by inflateView. initDialog
 * sends the cancel button to dismissal and the confirm button to the click handler.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.yx.core.R;

/**
 * Two-button confirm dialog; the title passed to the constructor reaches the view through
 * readConfig.
 */
public class ConfirmDialog extends BaseDialog{
    private String title;

    public ConfirmDialog(Context context,String title) {
        super(context,title);
    }

    @Override
    protected void readConfig(Object... objs) {
        super.readConfig(objs);
        // Assumes the constructor argument arrives first in objs; it is read here, before
        // inflateView uses it.
        this.title=(String) objs[0];
    }

    @Override
    protected int getHeight() {
        // Three units tall: two units for the title row and one for the button row set up in
        // inflateView.
        return  dpUnit*3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_base;
    }
    @Override
    protected int getWidth(){
        // Eighty percent of the screen width, truncated, so 1080 px gives 864 px.
        return (int)(screenWidth*0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindDismissView(R.id.d_base_cancel);
        bindClickView(R.id.d_base_sure); //触发点击,调用click方法
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        GradientDrawable bbg=new GradientDrawable();
        bbg.setColor(Color.WHITE);
        bbg.setCornerRadius(15);
        setContentBackground(bbg);

     //提示标题

        TextView tv_title=findView(R.id.d_base_title);
        // The title spans the full width and takes two of the dialog's three height units.
        LinearLayout.LayoutParams ptitle=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpUnit*2);
        tv_title.setLayoutParams(ptitle);
        tv_title.setText(title);


        //取消按钮
        TextView tv_cancel=findView(R.id.d_base_cancel);
        tv_cancel.setText("取消");
        // Each button is half the dialog width less 15 px, and its side margins add 14 px back.
        // With a width of 864 that gives 417 + 14 = 431 px per button and 862 px for the pair,
        // which fits inside the 864 px.
        LinearLayout.LayoutParams pcancel=new LinearLayout.LayoutParams(getWidth()/2-15,dpUnit);
        pcancel.setMargins(10,0,4,0);
        tv_cancel.setLayoutParams(pcancel);

        //确定按钮

        TextView tv_sure=findView(R.id.d_base_sure);
        tv_sure.setText("确定");
        LinearLayout.LayoutParams psure=new LinearLayout.LayoutParams(getWidth()/2-15,dpUnit);
        psure.setMargins(4,0,10,0);
        tv_sure.setLayoutParams(psure);

    }
}
