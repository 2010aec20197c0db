/*
 * Lets a user change the password or the WeChat id after proving the phone number with an SMS
 * code. initScreenMetrics reads the mode and credentials from the intent. onInitView labels the
 * form for that mode and hooks the three inputs to afterTextChanged, which keeps the send and
 * submit buttons enabled only for valid input. A tap on send starts a countdown and asks the
 * server for a code, and submit sends the new value. onBackPressed hands the outcome back to the
 * caller, whether the change succeeded or the user left.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.dialog.LoadingDialog;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.callback.SimpleListener;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.util.CommonUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 修改密码(type 0)或微信号(type 1)：手机号和发到它的验证码确认修改。返回 999，带 state、type 和 wechat。
 */
public class SettingChangeActivity extends BaseActivity implements TextWatcher {
    ImageView mBack;
    TextView title;
    EditText phone;
    TextView valueLabel;
    EditText valueInput;
    EditText smscode;
    TextView sendSmsBtn;
    TextView alt;
    Button submit;

    private int type;
    private String pid;
    private String utoken;
    private UserRepo userManager;
    private LoadingDialog loadingDialog;
    /**
     * Set only by a successful server reply; onBackPressed reports it as state.
     */
    private boolean changed = false;
    private String wechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // type defaults to 0, the password form, when the extra is absent, and any other value
        // gets the WeChat form. pid and utoken are only passed on to the server and the user
        // store.
        type = getIntent().getIntExtra("type", 0);
        pid = getIntent().getStringExtra("pid");
        utoken = getIntent().getStringExtra("utoken");
        userManager = new UserRepo();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        adjustImage(mBack);
        if (type == 0) {
            title.setText("修改密码");
            valueLabel.setText("新密码");
            valueInput.setHint(R.string.reg_psw_hint);
            valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            alt.setText(R.string.setting_change_psw_filter);
        } else {
            title.setText("修改微信号");
            valueLabel.setText("微信号");
            valueInput.setHint("请输入微信号");
            alt.setText(R.string.setting_wechat);
        }
        phone.requestFocus();
        phone.addTextChangedListener(this);
        valueInput.addTextChangedListener(this);
        smscode.addTextChangedListener(this);
        // The buttons start disabled and dimmed until afterTextChanged sees valid input; the empty
        // label keeps the layout's send text.
        updateSendSmsButton(false, "");
        updateSubmitButton();
    }

    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.set_change_back) {
            onBackPressed();
        } else if (id == R.id.set_change_sms_get) {
            smscode.requestFocus();
            requestSmsCode();
        } else if (id == R.id.set_change_sub) {
            submit();
        }
    }

    private boolean isPhoneValid() {
        // Only the length is checked, so any 11 characters count as a phone number.
        return phone.length() == 11;
    }

    private void updateSendSmsButton(boolean clickable, String btnText) {
        // An empty text keeps the current label, such as the countdown's seconds left.
        if (!TextUtils.isEmpty(btnText)) {
            sendSmsBtn.setText(btnText);
        }
        sendSmsBtn.setTextColor(getResources().getColor(clickable ? R.color.darkgray : R.color.grey));
        sendSmsBtn.setClickable(clickable);
    }

    private void updateSubmitButton() {
        String value = valueInput.getText().toString();
        // A password needs 6 to 16 characters with at least one digit and one letter: "abc123"
        // passes, but "abcdef" fails for lack of a digit. A WeChat id only needs a non-blank
        // value.
        boolean valueValid = type == 0
                ? CommonUtils.regexMatches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", value)
                : !TextUtils.isEmpty(value.trim());
        boolean ready = isPhoneValid() && smscode.length() >= 4 && valueValid;
        submit.setClickable(ready);
        submit.setAlpha(ready ? 1f : 0.6f);
    }

    private void requestSmsCode() {
        // While counting, each tick disables the button and shows the seconds left. At the end the
        // button is clickable again if the phone is still 11 characters. Binding to DESTROY stops
        // the countdown together with the screen.
        CommonUtils.startCountdown(59, new SimpleListener<Long>() {
            @Override
            public void onStart() {
                updateSendSmsButton(isPhoneValid(), getString(R.string.user_login_sms_get));
            }

            @Override
            public void onSuccess(Long remain) {
                updateSendSmsButton(false, remain + "秒后重试");
            }

            @Override
            public void onFinish() {
                updateSendSmsButton(isPhoneValid(), getString(R.string.user_login_sms_get));
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        // The code is requested at once, alongside the countdown, with the app name passed along.
        ServerApi.sendSms(phone.getText().toString(), getString(R.string.app_name), new ResultCallback() {
            @Override
            public void onException(Exception e) {
            }
        });
    }

    private void submit() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // 新密码与注册时一样传 md5(倒序的 md5(密码))
        final String value = type == 0
                ? CommonUtils.md5Hex(new StringBuilder(CommonUtils.md5Hex(valueInput.getText().toString())).reverse().toString())
                : valueInput.getText().toString().trim();
        ServerApi.updateCredential(phone.getText().toString(), smscode.getText().toString(), type, value, pid, utoken,
                new ResultCallback() {
                    @Override
                    public void onDataReceived(String data) {
                        changed = true;
                        if (type == 1) {
                            wechat = value;
                            // For a WeChat change the stored user's id is updated before leaving,
                            // so the result handed back and the local copy agree.
                            userManager.updateWechat(pid, wechat, () -> onBackPressed());
                        } else {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        // The dialog is closed so the user can correct the input and submit again;
                        // a blank message falls back to one that names the code.
                        dismissLoading();
                        CommonUtils.showToast(TextUtils.isEmpty(msg) ? "修改失败:code=" + code : msg);
                    }
                });
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("state", changed);
        intent.putExtra("type", type);
        // wechat is sent only when a WeChat change succeeded; the caller reads state to know
        // whether anything changed.
        if (changed && type == 1) {
            intent.putExtra("wechat", wechat);
        }
        setResult(999, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Compares by identity: the Editable passed is the field's own, so only edits to the phone
        // refresh the send button, while every edit rechecks submit.
        if (s == phone.getText()) {
            updateSendSmsButton(isPhoneValid(), "");
        }
        updateSubmitButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the store opened in initScreenMetrics.
        if (userManager != null) {
            userManager.close();
        }
    }
}
