/*
 * Template for the app's dialogs: subclasses supply the layout, size, gravity and behaviour flags,
 * and the base wraps the inflated view in a CustomDialog. Construction always runs readConfig,
 * inflateView, then initDialog. That order means screen size and dpUnit exist before the layout is
 * built, and the layout exists before it is handed to the dialog. Clicks on bound views, showing
 * and closing are forwarded to an optional DialogListener, which is read when each event fires.
 */
package com.app.core.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;

import com.app.yx.core.R;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.dialog.CustomDialog;
import com.app.yx.core.view.dialog.DialogListener;
import com.app.yx.core.view.dialog.anim.AnimationType;

public abstract class BaseDialog {
    private CustomDialog dialog;

    public View contentView;

    public int screenWidth;
    public int screenHeight;
    public int dpUnit;
    /**
     * May be null; each forwarding site checks it before calling.
     */
    public DialogListener callback;

    private Context context;

    /**
     * Subclass overrides run from here, before the subclass constructor body, so they can rely
     * only on state that earlier steps have set.
     */
    public BaseDialog(Context context) {
        this.context = context;

        readConfig();
        inflateView();
        initDialog();
    }

    /**
     * args are passed unchanged to readConfig, where a subclass can store its own data before
     * inflateView uses it.
     */
    public BaseDialog(Context context, Object... args) {
        this.context = context;

        readConfig(args);
        inflateView();
        initDialog();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }


    /**
     * 设置点击事件（点击之后会回调）
     */
    protected void bindClickView(int id){
        // Does nothing if the CustomDialog failed to build, which is why subclasses bind only
        // after calling super.initDialog().
        if (dialog != null){
            dialog.bindClick(id, v -> {
                if (callback != null)
                    callback.onClick(v);
            });
        }
    }

    /**
     * 设置内容区域的背景
     */
    protected void setContentBackground(Drawable d){
        if (contentView != null){
            contentView.setBackground(d);
        }
    }

    /**
     * 设置一个点击关闭弹窗（点击之后会直接关闭弹窗）
     */
    protected void bindDismissView(int id){
        if (dialog != null){
            dialog.bindDismiss(id);
        }
    }

    protected Context getContext(){
        return context;
    }

    protected Resources getResources(){
        return context.getResources();
    }

    /**
     * Valid only after inflateView has set contentView; the generic return type lets callers
     * assign the result to any View subtype without a cast.
     */
    protected <T extends View> T findView(int id){
        return contentView.findViewById(id);
    }

    protected boolean isOutsideDismissible(){
        return false;
    }

    protected boolean isBackDismissible(){
        return false;
    }

    protected boolean isAnimated(){
        return false;
    }

    protected int getGravity(){
        return Gravity.CENTER;
    }

    protected AnimationType getAnimStyle(){
        return AnimationType.FadeIn;
    }

    protected float getDimAmount(){
        return 0.5f;
    }

    protected int getAnimDuration(){
        return 500;
    }

    public boolean isDialogShowing(){
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    public void setListener(DialogListener callback) {
        this.callback = callback;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * 读取配置参数  可以重写  通过调用父类将应用程序的屏幕宽高和图标尺寸读入到变量中
     */
    @CallSuper
    protected void readConfig(Object... args) {
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        // dpUnit is the app icon size from CommonUtils; subclasses scale their button and icon
        // sizes from it.
        dpUnit = CommonUtils.getAppIconSize(context);
    }

    /**
     * 获取弹窗的布局  （必须要给一个布局）
     */
    protected abstract int getLayoutId();


    /**
     * 获取弹窗的高度
     */
    protected abstract int getHeight();

    /**
     * 获取弹窗的宽度
     */
    protected abstract int getWidth();

    /**
     * 加载弹窗内容布局  contentView
     */
    @CallSuper
    protected void inflateView() {
        // Inflated without a parent, so layout params declared on the XML root are not applied.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    /**
     * 初始化弹窗  将内容布局写入到dialog中
     */
    @CallSuper
    protected void initDialog() {
        // Any exception during the build is caught and printed. If the CustomDialog constructor
        // throws, dialog stays null, and show, dismiss and the bind helpers then do nothing.
        try {
            dialog = new CustomDialog(context, R.style.Dialog_Transparent);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

            dialog.setContent(contentView);
            dialog.setWidth(getWidth());
            dialog.setHeight(getHeight());
            dialog.setAnimation(getAnimStyle(), getAnimDuration());
            dialog.setGravity(getGravity());
            dialog.setDimAmount(getDimAmount());
            dialog.setBackDismissible(isBackDismissible());
            dialog.setOutsideDismissible(isOutsideDismissible());
            dialog.setAnimated(isAnimated());


            // Both listeners read callback when the event fires, so a listener set with
            // setListener after construction still gets onShow and onClose.
            dialog.setShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (callback != null)
                        callback.onShow();
                }
            });

            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null)
                        callback.onClose();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
