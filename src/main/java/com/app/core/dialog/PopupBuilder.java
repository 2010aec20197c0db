/*
 * Fluent builder around a PopupWindow shown as a drop-down from an anchor view. The setters only
 * store values. The first show() builds the PopupWindow from contentView, width and height, and
 * later calls reuse it, so width and height changed after that point have no effect, while anchor,
 * offsets and gravity are read on every show. When dimAmount is above zero, showing fades the
 * activity window's alpha from 1 to that value, and dismissing fades it back.
 */
package com.app.core.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupBuilder {

    private Activity activity;
    private PopupWindow popupWindow;
    private View contentView;
    private int width;
    private int height;
    /**
     * Target alpha for the activity window while the popup is up; 0 turns the fade off.
     */
    private float dimAmount = 0;

    private View anchor;
    private int xOffset = 0;
    private int yOffset = 0;
    private int gravity;

    public PopupBuilder(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    /**
     * 动画缓慢改变窗口透明度,使背景暗的效果不那么突兀
     * @param from 透明度变化初值
     * @param to 透明度变化末值
     * @param durationMillis 动画持续时长
     */
    private void animateDimAmount(float from, float to, int durationMillis) {
        // The same params object is edited and reapplied on every frame, so the window alpha
        // follows the animated value over durationMillis.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(durationMillis);
        valueAnimator.addUpdateListener(animation -> {
            params.alpha = (float) animation.getAnimatedValue();
            activity.getWindow().setAttributes(params);
        });
        valueAnimator.start();
    }

    /**
     * 创建弹窗并配置基本属性
     */
    private PopupWindow createPopup() {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);

        // Both values are 0 unless setWidth and setHeight were called before the first show().
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        // Being focusable and outside-touchable, with a non-null background, lets a touch outside
        // the popup or a back press close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOnDismissListener(() -> {
            // dimAmount is read at dismiss time, so the restoring fade starts from the value set
            // at that moment.
            if (dimAmount > 0f) animateDimAmount(dimAmount, 1f, 300 );
        });

        return popupWindow;
    }

    public PopupBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * let the popup window relative to the gravity of the anchor view
     *
     * e.g.如果anchor 的center在屏幕左侧，gravity取值为start，窗口的view将start置于屏幕左侧
     * 若要窗口的view保证view的中点位于anchor处，可以配合xOffset，视情况取负值使窗口向左多退一个widget/2，
     * 或者取正值使向右多退一个widget/2
     * @param gravity 窗口的view的锚定点
     */
    public PopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置窗口的锚定点anchor
     * <p><strong>窗口的view一定会至少在锚定点至少一个轴上和锚定点重合</strong>
     * <p>如anchor的坐标系为(0,0),view宽100，高100，就算yOffset为-1000，view的中点也不会在y轴<b>上面</b>
     * @param anchor 用于锚定窗口的view
     */
    public PopupBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * 取消显示弹窗
     */
    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * 设置弹窗高度
     * @return PopupBuilder
     */
    public PopupBuilder setHeight(int height){
        this.height = height;
        return this;
    }

    /**
     * 设置完则使用该builder显示弹窗
     * @return PopupBuilder
     */
    public PopupBuilder show() {
        if (popupWindow == null) popupWindow = createPopup();
        // Calling show() again while the popup is visible neither re-anchors it nor restarts the
        // fade.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
            if (dimAmount > 0f) animateDimAmount(1f, dimAmount, 300);
        }
        return this;
    }

    /**
     * 对锚定点anchor的X轴的偏移，窗口的view虽然至少在X轴与锚定点重合，但可以修改窗口view中点的x坐标
     * @param xOffset x向偏移量
     */
    public PopupBuilder setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    /**
     * 对锚定点anchor的Y轴的偏移，窗口的view虽然至少在Y轴与锚定点重合，但可以修改窗口view中点的y坐标
     * @param yOffset y向偏移量
     */
    public PopupBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    /**
     * 设置窗口的宽
     * @param width 宽 px
     * @return PopupBuilder
     */
    public PopupBuilder setWidth(int width) {
        this.width = width;
        return this;
    }
}
