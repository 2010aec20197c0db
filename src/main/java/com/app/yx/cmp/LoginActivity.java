/*
 * Runs the login screen in two modes chosen by the check box: password mode (checked, the default)
 * and SMS-code mode. Text watchers keep phoneValid, pswEntered and smsEntered current, and
 * updateLoginButton makes the login button clickable from them. Tapping login shows a loading
 * dialog, looks up the city name, then calls ServerApi.login. On success the user is timestamped
 * and saved through UserRepo, after which onBackPressed returns the outcome to the caller with
 * result code 789. A registration result with code 890 and a true state is passed straight back.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.SimpleListener;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.core.dialog.LoadingDialog;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.NetworkUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView mBack;
    EditText phone;
    ImageView phoneClear;
    RelativeLayout pswLayout;
    EditText psw;
    ImageView pswClear;
    RelativeLayout smsLayout;
    EditText smscode;
    TextView sendSmsBtn;
    CheckBox cbox;
    Button login;
    TextView reg;
    TextView agreement;

    /**
     * pswEntered is true while the password box is non-empty, smsEntered while the code box holds
     * at least 4 characters. Neither is reset when the mode switches, so either one, with a valid
     * phone, unlocks the login button.
     */
    private boolean pswEntered;
    private boolean smsEntered;
    private boolean phoneValid;

    /**
     * Created in initScreenMetrics and closed in onDestroy.
     */
    private UserRepo userManager;
    /**
     * Set by the login callbacks and reported to the caller by onBackPressed as the "state" extra.
     */
    private boolean loggedIn = false;
    private UserBean user;
    private LoadingDialog loadingDialog;

    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pswEntered = s.length() > 0;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    private TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A code such as "123" leaves smsEntered false; "1234" sets it true.
            smsEntered = s.length() >= 4;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * Stamps the current time as the login time and saves the user. Whether the save completes or
     * fails, onBackPressed then closes the screen, so the caller receives state true either way.
     */
    private void saveUser(UserBean user) {
        user.setLoginTime(System.currentTimeMillis());
        userManager.saveUser(user, new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                onBackPressed();
            }
        });
    }

    // hash of the reversed hash of the password
    private String encodePassword(String psw) {
        // The reversal loop prepends nothing; it appends characters from last to first, so a
        // digest "ab12" becomes "21ba" before the second md5Hex.
        String md5Str = CommonUtils.md5Hex(psw);
        char[] charArray = md5Str.toCharArray();
        String reverseStr = "";
        for (int i = charArray.length - 1; i >= 0; i--) {
            reverseStr += charArray[i];
        }
        return CommonUtils.md5Hex(reverseStr);
    }

    /**
     * Sends the city name as the address. A parsed user is kept, flagged as logged in and saved. A
     * null parse is routed to the callback's onException. A server error clears the flag,
     * dismisses the dialog and shows a toast chosen by mode.
     */
    private void doLogin(String phoneNumber, int type, String address, String auth) {
        ResultCallback listener = new ResultCallback() {
            @Override
            public void onDataReceived(String result) {
                UserBean user = JSON.parseObject(result, UserBean.class);
                if (user == null) {
                    onException(new Exception("user object is null."));
                    return;
                }
                loggedIn = true;
                LoginActivity.this.user = user;
                saveUser(LoginActivity.this.user);
            }

            @Override
            public void onResultError(int resultCode, String result) {
                loggedIn = false;
                dismissLoading();
                // resultCode -1 with either message about the user not existing gets a "register
                // first" toast. Any other error shows a wrong-credentials message in password mode
                // or the numeric code in SMS mode.
                if (resultCode == -1 && (result.contains("此用户不存在")
                        || result.contains("注册后重试"))) {
                    CommonUtils.showToast("用户不存在,请先注册");
                } else {
                    if (cbox.isChecked()) {
                        CommonUtils.showToast("登录失败,用户名或密码错误");
                    } else {
                        CommonUtils.showToast("登录失败:code=" + resultCode);
                    }
                }
            }
        };
        ServerApi.login(phoneNumber, type, auth, address, listener);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) loadingDialog.dismiss();
    }

    /**
     * Each call creates a fresh dialog and replaces the reference, so dismissLoading can only
     * close the most recent one.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Phone and credential are read before the asynchronous city lookup, so the values sent are
     * those present when login was tapped. Checked box means type 1 with the double-hashed
     * password; unchecked means type 0 with the raw SMS code.
     */
    private void submitLogin() {
        showLoading();
        final String phoneNumber = phone.getText().toString();
        final int type;
        final String auth;
        if (cbox.isChecked()) {
            type = 1;
            auth = encodePassword(psw.getText().toString());
        } else {
            type = 0;
            auth = smscode.getText().toString();
        }
        NetworkUtils.locateCity(new ResultCallback() {
            @Override
            public void onRawResponse(String response) {
                // An empty response sends an empty city name, while a failed lookup sends "none";
                // login proceeds in both cases.
                String cname = "";
                if (!TextUtils.isEmpty(response)) {
                    cname = JSON.parseObject(response).getString("cname");
                }
                doLogin(phoneNumber, type, cname, auth);
            }

            @Override
            public void onException(Exception e) {
                doLogin(phoneNumber, type, "none", auth);
            }
        });
    }

    /**
     * Checked shows only the password row; the box text then offers switching to the other mode.
     */
    private void switchLoginMode(boolean isChecked) {
        if (isChecked) {
            smsLayout.setVisibility(View.GONE);
            pswLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用短信验证码登录");
        } else {
            pswLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用密码登录");
        }
    }

    private void updateSendSmsButton(boolean clickable, String btnText) {
        // An empty btnText keeps the current label, so the phone watcher can change only colour
        // and clickability.
        if (!TextUtils.isEmpty(btnText)) {
            sendSmsBtn.setText(btnText);
        }
        sendSmsBtn.setTextColor(getResources().getColor(clickable ? R.color.darkgray : R.color.grey));
        sendSmsBtn.setClickable(clickable);
    }

    /**
     * Starts a countdown from 59 that is disposed on the activity's DESTROY event. It sends the
     * SMS request at once, without waiting for the countdown; the request callback ignores both
     * success and failure.
     */
    private void requestSmsCode() {
        CommonUtils.startCountdown(59, new SimpleListener<Long>() {
            @Override
            public void onStart() {
                // onStart re-applies the 11-character rule to the phone text directly instead of
                // reading phoneValid.
                boolean enable = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
                updateSendSmsButton(enable, getString(R.string.user_login_sms_get));
            }

            @Override
            public void onSuccess(Long remain) {
                updateSendSmsButton(false, remain + "秒后重试");
            }

            @Override
            public void onFinish() {

                // When the countdown ends the button becomes clickable again only if the phone is
                // still valid.
                updateSendSmsButton(phoneValid, getString(R.string.user_login_sms_get));
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        final String phoneNumber = phone.getText().toString();
        ResultCallback listener = new ResultCallback() {
            @Override
            public void onDataReceived(String result) {

            }

            @Override
            public void onException(Exception e) {

            }
        };
        String title = getApplicationContext().getString(R.string.app_name);
        ServerApi.sendSms(phoneNumber, title, listener);
    }

    private void updateLoginButton() {
        // Taps are blocked through clickability rather than the enabled state; alpha 0.6 is the
        // only visual cue.
        if (phoneValid && (pswEntered || smsEntered)) {
            login.setClickable(true);
            login.setAlpha(1f);
        } else {
            login.setClickable(false);
            login.setAlpha(0.6f);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        userManager = new UserRepo();
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // With sizeUnit 80: pad 10, back button 48, clear icons 26, SMS button height 40, login
        // and register buttons 72 high.
        int pad = sizeUnit / 8;
        int size = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(pad, pad, pad, pad);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(pad, pad, pad, pad);

        // One params object is shared by both clear icons, so changing it later affects both.
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(sizeUnit / 3, sizeUnit / 3);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearParams.addRule(RelativeLayout.CENTER_VERTICAL);

        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(clearParams);

        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(clearParams);

        smscode.addTextChangedListener(smsWatcher);
        RelativeLayout.LayoutParams getSmsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, sizeUnit / 2);
        getSmsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        getSmsParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(getSmsParams);
        sendSmsBtn.setOnClickListener(this);
        // The SMS button stays unclickable until the phone watcher sees 11 characters.
        sendSmsBtn.setClickable(false);

        cbox.setText("使用短信验证码登录");
        cbox.setPadding(20, 5, 20, 5);
        // The box is checked before its listener is attached, so switchLoginMode does not run for
        // the initial state. The starting row visibility therefore comes from the layout.
        cbox.setChecked(true);
        cbox.setOnCheckedChangeListener(this);

        int btnHeight = (int) (sizeUnit * 0.9);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnHeight);
        btnParams.setMargins(sizeUnit / 2, sizeUnit, sizeUnit / 2, 0);
        login.setLayoutParams(btnParams);
        login.setOnClickListener(this);
        login.setClickable(false);

        LinearLayout.LayoutParams regBtnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnHeight);
        regBtnParams.setMargins(sizeUnit / 2, sizeUnit / 3, sizeUnit / 2, 0);
        reg.setLayoutParams(regBtnParams);
        GradientDrawable stroke = new GradientDrawable();
        // A corner radius equal to the button height gives the register button fully rounded ends.
        stroke.setCornerRadius(btnHeight);
        stroke.setStroke(3, getResources().getColor(R.color.theme));
        reg.setBackground(stroke);

        agreement.setText(getString(R.string.login_register_argument_b, getString(R.string.app_name)));
    }

    /**
     * Target of the view binding's listeners for back, both clear icons, register and agreement;
     * it branches on the tapped view's id.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.login_phone_clear) {
            phone.setText("");
        } else if (id == R.id.login_psw_clear) {
            psw.setText("");
        } else if (id == R.id.login_reg_btn) {
            // onActivityResult checks only the result code, not this request code 3002.
            startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 3002);
        } else if (id == R.id.login_arguments) {
            Intent announceIntent = new Intent(LoginActivity.this, HtmlActivity.class);
            announceIntent.putExtra("title", "用户协议");
            announceIntent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(announceIntent);
        } else if (id == R.id.login_back) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_smscode_get) {
            smscode.requestFocus();
            requestSmsCode();
        } else if (id == R.id.login_btn) {
            phone.clearFocus();
            smscode.clearFocus();
            submitLogin();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switchLoginMode(isChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 890) {
            if (data == null) {
                return;
            }
            boolean success = data.getBooleanExtra("state", false);
            if (success) {
                setResult(890, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3001);
        intent.putExtra("state", loggedIn);
        if (loggedIn) {
            intent.putExtra("bean", JSON.toJSONString(user));
        }
        setResult(789, intent);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        phoneValid = s.length() == 11;
        updateSendSmsButton(phoneValid, "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateLoginButton();
    }

    @Override
    protected void onDestroy() {
        // userManager is closed after the base class has run its own teardown.
        super.onDestroy();
        if (userManager != null) {
            userManager.close();
        }
    }

}
