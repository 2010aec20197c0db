package com.app.yx.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.app.yx.core.view.dialog.anim.AnimationType;

/**
 * Dialog whose window size, gravity, dim and dismiss rules are set from code. The content view
 * plays the chosen animation each time the dialog shows, if animated is on.
 */
public class CustomDialog extends Dialog {
    private View content;
    /**
     * FadeIn is used until setAnimation picks another type.
     */
    private AnimationType animationType = AnimationType.FadeIn;
    /**
     * This stays 0 until setAnimation runs, and a 0 duration ends the animation at once.
     */
    private int animDuration;
    private boolean animated;
    /**
     * Back closes the dialog unless setBackDismissible(false) is called.
     */
    private boolean backDismissible = true;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(View view) {
        // bindClick, bindDismiss and the show animation use this view, so setContent must come
        // first.
        content = view;
        setContentView(view);
    }

    /**
     * 窗口宽度 px
     */
    public void setWidth(int width) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // setAttributes is what pushes the changed size to the window.
        getWindow().setAttributes(params);
    }

    /**
     * 窗口高度 px
     */
    public void setHeight(int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    public void setAnimation(AnimationType type, int durationMillis) {
        animationType = type;
        animDuration = durationMillis;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimAmount(float amount) {
        // The dim amount only shows while FLAG_DIM_BEHIND is set, so the flag is added here too.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(amount);
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setBackDismissible(boolean dismissible) {
        backDismissible = dismissible;
    }

    /**
     * Whether a tap outside the window closes the dialog. This does not make back close it.
     */
    public void setOutsideDismissible(boolean dismissible) {
        setCanceledOnTouchOutside(dismissible);
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setShowListener(OnShowListener listener) {
        setOnShowListener(listener);
    }

    public void setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * A click on the view with this id in the content goes to the listener.
     */
    public void bindClick(int viewId, View.OnClickListener listener) {
        content.findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * A click on the view with this id in the content closes the dialog.
     */
    public void bindDismiss(int viewId) {
        content.findViewById(viewId).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        // The window is shown first so the content is attached before its animation starts. The
        // animation plays on every show.
        super.show();
        if (animated && content != null) {
            Animation animation;
            if (animationType == AnimationType.SlideBottom) {
                // The content starts one of its own heights below its place and slides up to it.
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            } else {
                animation = new AlphaAnimation(0f, 1f);
            }
            animation.setDuration(animDuration);
            content.startAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        // When this is off, the back key does nothing at all.
        if (backDismissible) {
            super.onBackPressed();
        }
    }
}
