package com.app.yx.core.view.dialog;

import android.view.View;

/**
 * 弹窗事件回调。BaseDialog calls onShow when the dialog shows, onClick when a bound view is
 * clicked and onClose when the dialog is dismissed; onOpen and onCancel are never called.
 */
public interface DialogListener {

    /**
     * onClick is the only method an implementer must write; the others default to doing nothing.
     */
    void onClick(View v);

    default void onShow() {
    }

    default void onClose() {
    }

    default void onOpen() {
    }

    default void onCancel() {
    }
}
