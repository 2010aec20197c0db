/*
 * Binds MainActivity's tab views and clears them again. The constructor looks up rg_tab and the
 * five tab buttons in the source view and writes them into the activity's package-visible fields.
 * unbind nulls those fields and its own reference to the activity.
 */
package com.app.yx;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yx.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType fails when the id is missing or has another type; the string
        // names the field in that error.
        activity.group = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'group'",
                RadioGroup.class);
        activity.rbJX = Utils.findRequiredViewAsType(source, R.id.rb_jinxuan
                , "field 'rbJX'", RadioButton.class);
        activity.rbFL = Utils.findRequiredViewAsType(source, R.id.rb_fenlei
                , "field 'rbFL'", RadioButton.class);
        activity.rbFX = Utils.findRequiredViewAsType(source, R.id.rb_faxian, "field 'rbFX'", RadioButton.class);
        activity.rbTJ = Utils.findRequiredViewAsType(source, R.id.rb_tuijian, "field 'rbTJ'", RadioButton.class);
        activity.rbWD = Utils.findRequiredViewAsType(source, R.id.rb_huodong, "field 'rbWD'", BadgeButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.group = null;
            activity.rbJX = null;
            activity.rbFL = null;
            activity.rbFX = null;
            activity.rbTJ = null;
            activity.rbWD = null;
        }
    }
}
