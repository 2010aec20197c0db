/*
 * Connects SettingActivity's fields to the views of its layout. Clicks on the back icon, the two
 * change rows and the two buttons all go to the activity's single onClick method. The constructor
 * finds each view by id in source and assigns it, and for the five clickable ones keeps the view
 * here so unbind can later remove its listener. unbind nulls the activity's ten view fields,
 * detaches the listeners, and may run only once.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View backView;
    private View pswLayoutView;
    private View wechatLayoutView;
    private View loginBtnView;
    private View logoffBtnView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is looked up untyped and stored for unbinding before being cast to the
        // field's type.
        view = Utils.findRequiredView(source, R.id.setting_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.setting_back, "field 'mBack'", ImageView.class);
        backView = view;
        // Debounced, so a quick double tap reaches onClick once; onClick then sorts clicks by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_psw_layout, "field 'pswLayout' and method 'onClick'");
        target.pswLayout = Utils.castView(view, R.id.setting_psw_layout, "field 'pswLayout'", RelativeLayout.class);
        pswLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a listener are assigned directly and are not kept in this class.
        target.pswText = Utils.findRequiredViewAsType(source, R.id.setting_text_psw, "field 'pswText'", TextView.class);
        target.pswArrow = Utils.findRequiredViewAsType(source, R.id.setting_psw_arrow, "field 'pswArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.setting_wechat_layout, "field 'wechatLayout' and method 'onClick'");
        target.wechatLayout = Utils.castView(view, R.id.setting_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
        wechatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wechatTexta = Utils.findRequiredViewAsType(source, R.id.setting_text_wechata, "field 'wechatTexta'", TextView.class);
        target.wechatTextb = Utils.findRequiredViewAsType(source, R.id.setting_text_wechatb, "field 'wechatTextb'", TextView.class);
        target.wechatArrow = Utils.findRequiredViewAsType(source, R.id.setting_wechat_arrow, "field 'wechatArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.setting_login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.setting_login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logoff_btn, "field 'logoffBtn' and method 'onClick'");
        target.logoffBtn = Utils.castView(view, R.id.setting_logoff_btn, "field 'logoffBtn'", TextView.class);
        logoffBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field first makes a second call throw
        // instead of silently doing nothing.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBack = null;
        target.pswLayout = null;
        target.pswText = null;
        target.pswArrow = null;
        target.wechatLayout = null;
        target.wechatTexta = null;
        target.wechatTextb = null;
        target.wechatArrow = null;
        target.loginBtn = null;
        target.logoffBtn = null;
        // Each anonymous listener holds target; removing them stops the views from keeping the
        // activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        pswLayoutView.setOnClickListener(null);
        pswLayoutView = null;
        wechatLayoutView.setOnClickListener(null);
        wechatLayoutView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        logoffBtnView.setOnClickListener(null);
        logoffBtnView = null;
    }
}
