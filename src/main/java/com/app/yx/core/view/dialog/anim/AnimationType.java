package com.app.yx.core.view.dialog.anim;

/**
 * 弹窗内容出现时的动画
 */
public enum AnimationType {
    /** 淡入 */
    FadeIn,
    /** 从底部滑入 */
    SlideBottom
}
