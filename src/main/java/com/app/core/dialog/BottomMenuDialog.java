/*
 * Builds a bottom-sliding menu dialog with two stacked full-width buttons, "保存图片" and "取消", on top
 * of BaseDialog by overriding its size, dismissal, dim and animation hooks. initDialog wires the
 * cancel button to dismissal and the save button to the click handler. inflateView then gives both
 * buttons their text, their height and one shared rounded white background with a stroke.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.yx.core.R;
import com.app.yx.core.view.dialog.anim.AnimationType;

public class BottomMenuDialog extends BaseDialog {
    private Button sureBtn,cancelBtn;
    public BottomMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // Three layout units tall: room for two buttons of one unit each plus their margins.
        return  dpUnit*3;
    }
    @Override
    protected boolean isOutsideDismissible() {
        return true;
    }
    @Override
    protected boolean isBackDismissible() {
        return true;
    }
    @Override
    protected int getAnimDuration() {
        return 100;
    }

    @Override
    protected float getDimAmount() {
        // The dim amount is a 0–1 fraction, so 80 out of 255 darkens the content behind by about
        // 31%.
        return 80 / 255f;
    }
    @Override
    protected AnimationType getAnimStyle() {
        return AnimationType.SlideBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_bmenu;
    }

    @Override
    protected int getWidth() {
        // Nine tenths of the screen width, so a 1080 px screen gives 972 px.
        return screenWidth*9/10;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindDismissView(R.id.d_bmenu_btn_cancel); //关闭事件  自动调用dismiss
        bindClickView(R.id.d_bmenu_btn_sure);  //触发click方法
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        // Both buttons get this one params object: full width, one unit tall, with 10 px margins
        // on every side.
        LinearLayout.LayoutParams pbtn=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dpUnit);
        pbtn.setMargins(10,10,10,10);
        GradientDrawable bbg=new GradientDrawable();
        bbg.setColor(Color.WHITE);
        bbg.setCornerRadius(15);
        // The stroke colour is read from resources here, so the context must already be available
        // when inflateView runs.
        bbg.setStroke(2, getContext().getResources().getColor(R.color.bgcolor));

        sureBtn=findView(R.id.d_bmenu_btn_sure);
        sureBtn.setText("保存图片");
        sureBtn.setLayoutParams(pbtn);
        sureBtn.setBackground(bbg);

        cancelBtn=findView(R.id.d_bmenu_btn_cancel);
        cancelBtn.setText("取消");
        cancelBtn.setLayoutParams(pbtn);
        cancelBtn.setBackground(bbg);

    }
}
