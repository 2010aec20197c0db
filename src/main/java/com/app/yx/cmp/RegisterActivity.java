/*
 * Registers a new account from a phone number, an SMS code and a password. The activity watches
 * the phone field itself, while smsCodeWatcher and pswWatcher watch the other two fields. Together
 * they keep phoneValid, smsCodeValid and pswValid up to date, and the register button is enabled
 * only when all three hold. Asking for a code starts a countdown that locks the send button and
 * calls ServerApi.sendSms. Submitting hashes the password, looks up a city name, then calls
 * ServerApi.register. On success the returned user is saved through UserRepo, and onBackPressed
 * returns the outcome to the caller with result code 890.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * These view fields are assigned by RegisterActivity_ViewBinding.
     */
    ImageView mBack;

    EditText phone;

    ImageView phoneClear;

    EditText psw;

    ImageView pswClear;

    EditText smscode;

    TextView sendSmsBtn;

    Button reg;

    TextView agreement;


    private LoadingDialog loadingDialog;

    private UserRepo userManager;

    /**
     * Each flag is set in the onTextChanged of its field's watcher and read together by
     * updateRegisterButton.
     */
    private boolean phoneValid;
    private boolean smsCodeValid;
    private boolean pswValid;

    /**
     * Outcome of the last register call; onBackPressed copies both into the result intent,
     * including user only when registered is true.
     */
    private boolean registered = false;
    private UserBean user;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // The repository created here is used by saveUser and closed in onDestroy.
        userManager = new UserRepo();

    }

    @Override
    protected void onInitView() {
        super.onInitView();

        int margin = this.sizeUnit / 8;
        int size = this.sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(lp);
        mBack.setPadding(margin, margin, margin, margin);

        // Example: with sizeUnit 90 each clear icon is 30x30 px at the right edge; the same params
        // object is given to both clear icons.
        int width = this.sizeUnit / 3;
        int height = this.sizeUnit / 3;
        lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        // The activity is the phone field's watcher, so its own onTextChanged sets phoneValid.
        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(lp);

        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(lp);

        smscode.addTextChangedListener(smsCodeWatcher);

        height = sizeUnit / 2;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(lp);
        sendSmsBtn.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling has to come after it; the button
        // becomes clickable again once the phone field reaches 11 characters.
        sendSmsBtn.setClickable(false);

        // Example: with sizeUnit 100 the button is 90 px tall, with 50 px side margins and 100 px
        // above and below.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (sizeUnit * 0.9D));
        llp.setMargins(sizeUnit / 2, sizeUnit, sizeUnit/2, sizeUnit);
        reg.setLayoutParams(llp);
        reg.setOnClickListener(this);
        // Disabled until updateRegisterButton sees all three validity flags set.
        reg.setClickable(false);


        agreement.setText(getString(R.string.login_register_argument_b, getString(R.string.app_name)));


    }


    /**
     * Receives clicks from the listeners installed by RegisterActivity_ViewBinding. The login link
     * opens LoginActivity and finishes without going through onBackPressed, so no result extras
     * are set on that path.
     */
    public void onClicked(View view) {

        int vid = view.getId();
        if (vid == R.id.reg_back) {
            // Goes through the overridden onBackPressed, which closes the loading dialog and
            // returns the registration result.
            onBackPressed();
        }
        else if (vid == R.id.reg_phone_clear) {
            // Clearing the text fires the watcher, which resets phoneValid and disables the
            // buttons.
            phone.setText("");
        } else if (vid == R.id.reg_psw_clear) {
            psw.setText("");
        }else if(vid == R.id.reg_arguments){
            Intent agreementIntent = new Intent(this, HtmlActivity.class);
            agreementIntent.putExtra("title", "用户协议");
            agreementIntent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(agreementIntent);
        }else if(vid == R.id.reg_login){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any code of 4 or more characters counts as valid; its content is not checked.
            smsCodeValid = s.length() >= 4;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged runs after onTextChanged, so the flag is already current when the
            // button state is recomputed.
            updateRegisterButton();
        }
    };

    private TextWatcher pswWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Requires 6 to 16 characters with at least one digit and one ASCII letter: "abc123"
            // passes, "abcdef" fails for lack of a digit, and "abc12" fails for being too short.
            pswValid = CommonUtils.regexMatches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userManager != null) {
            userManager.close();
        }
    }

    /**
     * Hashes the password with md5Hex, reverses the hex string character by character, and hashes
     * that again; for example a digest ending in "ef" gives a reversed string starting with "fe"
     * before the second hash.
     */
    private String encryptPassword(String password) {
        String hash = CommonUtils.md5Hex(password);
        final char[] chars = hash.toCharArray();
        int len = chars.length;
        String reversed = "";
        for (int i = len - 1; i >= 0; i--) {
            reversed += chars[i];
        }
        hash = CommonUtils.md5Hex(reversed);
        return hash;
    }

    private void saveUser(UserBean bean) {
        // The login time is stamped before the save so the stored user records when registration
        // succeeded.
        bean.setLoginTime(System.currentTimeMillis());
        // Both completion and error leave through onBackPressed; registered is already true here,
        // so the caller is told of success even when the local save fails.
        userManager.saveItemAsync(bean, new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                onBackPressed(); // 注册成功，跳转到上一个Activity
            }

            @Override
            public void onError(Throwable e) {
                onBackPressed();
            }
        });
    }

    private void register(String account, String password, String smscode, String cname) {
        ServerApi.register(account, password, smscode, cname,
                new ResultCallback() {
                    @Override
                    public void onResultError(final int code, final String msg) {
                        // Resetting the flag makes a later back press report failure. A code of -4
                        // gets its own message, and every other code is shown as a number.
                        registered = false;
                        dismissLoading();
                        CommonUtils.showToast(code == -4 ? "用户已存在,请直接登录" : ("注册失败:code=" + code));
                    }

                    @Override
                    public void onDataReceived(String data) {
                        UserBean userBean = JSON.parseObject(data, UserBean.class);
                        // A null parse result is passed to onException instead of being saved.
                        if (userBean == null) {
                            onException(new Exception("user object is null."));
                            return;
                        }
                        // Set before saveUser so the onBackPressed called from the save callbacks
                        // can put the user into the result.
                        registered = true;
                        user = userBean;
                        saveUser(user);
                    }
                });
    }

    private void updateSendSmsButton(boolean enabled, String text) { // 发送验证码ui更新
        // An empty text keeps the current label, while the colour and clickability always follow
        // enabled.
        if (!TextUtils.isEmpty(text)) {
            sendSmsBtn.setText(text);
        }
        sendSmsBtn.setTextColor(getResources().getColor(enabled ? R.color.darkgray : R.color.grey));
        sendSmsBtn.setClickable(enabled);
    }

    private void dismissLoading(){
        // The showing check lets this be called from the error path and again from onBackPressed.
        if (loadingDialog != null && loadingDialog.isDialogShowing()){
            loadingDialog.dismiss();
        }
    }

    private void submit() {


        // Each submit creates a new dialog, and loadingDialog keeps only the latest one.
        showLoading();

        final String phoneNum = phone.getText().toString();
        // Only the hashed form of the password leaves this method.
        final String pwd = encryptPassword(psw.getText().toString());
        final String smsCode = smscode.getText().toString();

        // 获取cname字段，注册时传入；失败时传入"none"
        NetworkUtils.locateCity(new ResultCallback() {
            @Override
            public void onException(Exception e) {
                register(phoneNum, pwd, smsCode, "none");
            }

            @Override
            public void onRawResponse(String response) {
                // An empty response sends an empty cname, unlike the "none" sent on an exception,
                // and a response without a "cname" key gives null from getString.
                String cname = "";
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = JSON.parseObject(response);
                    cname = json.getString("cname");
                }
                register(phoneNum, pwd, smsCode, cname);
            }
        });
    }

    private void requestSmsCode() { // 发送验证码

        // onStart sets the initial label, onSuccess runs on each tick with the seconds left, and
        // onFinish restores the button.
        CommonUtils.startCountdown(59, new SimpleListener<Long>() {
            @Override
            public void onStart() { // 初始状态
                // Uses the same 11-character rule as phoneValid, checked against the field's
                // current text.
                boolean enable = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
                updateSendSmsButton(enable, getString(R.string.user_login_sms_get));
            }

            @Override
            public void onSuccess(Long second) { // 递减状态
                updateSendSmsButton(false, second + "秒后重试");
            }

            @Override
            public void onFinish() { // 结束状态
                // After the countdown the button is re-enabled only if the phone number is still
                // valid.
                updateSendSmsButton(phoneValid, getString(R.string.user_login_sms_get));
            }
        })  .compose(bindUntilEvent(ActivityEvent.DESTROY))// 绑定到Activity的DESTROY事件
                .subscribe();

        // The request starts together with the countdown and both of its callbacks ignore the
        // outcome, so the button stays locked for the whole countdown whatever the server returns.
        ServerApi.sendSms(phone.getText().toString(), getApplicationContext().getString(R.string.app_name), new ResultCallback() {
            @Override
            public void onException(final Exception e) {
            }
            @Override
            public void onDataReceived(String data) {
            }
        });

    }


    private void updateRegisterButton() {
        // A disabled button is drawn at 0.6 alpha, and a full-opacity button means it is
        // clickable.
        if (phoneValid && smsCodeValid && pswValid) {
            reg.setClickable(true);
            reg.setAlpha(1f);
        } else {
            reg.setClickable(false);
            reg.setAlpha(0.6f);
        }
    }

    private void showLoading(){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone number counts as valid only at exactly 11 characters; for example 10 or 12
        // characters disables both the send and register buttons.
        boolean enable = s.length() == 11;
        phoneValid = enable;
        // Passing an empty text changes only the colour and clickability, keeping the current
        // label.
        updateSendSmsButton(enable, "");
    }

    @Override
    public void afterTextChanged(Editable s) {

        updateRegisterButton();
    }
    @Override
    public void onClick(View v) {
        // Focus moves to the code field so the user can type the code as soon as it arrives.
        if (v.getId() == R.id.reg_smscode_get) {
            smscode.requestFocus();
            requestSmsCode();
        } else if (v.getId() == R.id.reg_btn) {
            phone.clearFocus();
            smscode.clearFocus();
            submit();
        }
    }


    @Override
    public void onBackPressed() {

        // The dialog is closed before finishing so it is not left showing over a finished
        // activity.
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3002); //传回本Activity的请求码
        // The result carries a "state" flag, and it carries "bean", the user as JSON, only after a
        // successful registration.
        intent.putExtra("state", registered);
        if (registered) {
            intent.putExtra("bean", JSON.toJSONString(user));
        }
        setResult(890, intent);
        finish();
    }
}
