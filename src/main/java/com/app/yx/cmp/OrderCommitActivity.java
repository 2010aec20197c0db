/*
 * Lets a signed-in user type an order number and submit it to the server, then moves to the order
 * list on success. initScreenMetrics reads the stored user's pid and token. onInitView sizes and
 * styles the input, button and help text, and onClick handles the three tappable views.
 * submitOrder checks the input and the credentials before calling ServerApi.addOrder. Its callback
 * either opens OrderListActivity and finishes, or shows a failure toast.
 */
package com.app.yx.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.CenterImageSpan;

public class OrderCommitActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Fetched in initScreenMetrics, and fetched again in setSoftInputVisible if it is still null.
     */
    private InputMethodManager inputMethodManager;

    ImageView mBack;

    RelativeLayout oidLayout;
    EditText oidEdtxt;
    TextView alt;
    Button subBtn;

    TextView expa;
    TextView expd;

    /**
     * Both stay null when no user is stored, which makes submitOrder ask the user to log in again.
     */
    private String userPid;
    private String userToken;
    private UserRepo userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userManager = new UserRepo();
        UserBean user = userManager.getUser();
        if (user != null) {
            userPid = user.getPid();
            userToken = user.getUtoken();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        int margin = sizeUnit / 8;
        int size = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);

        // With screenWidth 1080 and sizeUnit 80, the input box is 756 x 80 with an 80 px top
        // margin.
        LinearLayout.LayoutParams oidParam = new LinearLayout.LayoutParams((int) (screenWidth * 0.7), sizeUnit);
        oidParam.gravity = Gravity.CENTER_HORIZONTAL;
        oidParam.setMargins(0, sizeUnit, 0, 0);
        oidLayout.setLayoutParams(oidParam);

        GradientDrawable oidBkg = new GradientDrawable();
        oidBkg.setCornerRadius(20);
        oidBkg.setStroke(3, getResources().getColor(R.color.red));
        oidLayout.setBackground(oidBkg);

        oidEdtxt.setOnFocusChangeListener(this);

        // With screenWidth 1080 and sizeUnit 80, the button is 360 x 64 with 80 px above and below
        // it.
        LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(screenWidth / 3, (int) (sizeUnit * 0.8));
        subParam.gravity = Gravity.CENTER_HORIZONTAL;
        subParam.setMargins(0, sizeUnit, 0, sizeUnit);
        subBtn.setLayoutParams(subParam);

        GradientDrawable subBg = new GradientDrawable();
        // The radius equals the button height, sizeUnit * 0.8, so the ends are fully rounded.
        subBg.setCornerRadius((float) (sizeUnit * 0.8));
        subBg.setColor(getResources().getColor(R.color.red));
        subBtn.setBackground(subBg);

        // The first four characters, "icon", are a placeholder that the span below replaces with
        // the notice drawable. The space after them separates the icon from the text.
        String tip = "icon " + getString(R.string.order_comit_expa);
        SpannableString expTip = new SpannableString(tip);
        Drawable noticeDrawable = getResources().getDrawable(R.mipmap.ic_notice);
        // With sizeUnit 80, the icon is drawn at 26 x 26 px.
        noticeDrawable.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);

        CenterImageSpan iconSpan = new CenterImageSpan(noticeDrawable);

        // With INCLUSIVE_EXCLUSIVE, text inserted at index 0 would join the span but text inserted
        // at index 4 would not.
        expTip.setSpan(iconSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expa.setText(expTip);
        // setFlags replaces all existing paint flags with these two.
        expd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.order_com_back) {
            finish();
        } else if (viewId == R.id.order_comit_sub) {
            // The keyboard is hidden after submitOrder returns, whether it stopped at validation
            // or sent the request.
            submitOrder();
            setSoftInputVisible(false);
        } else if (viewId == R.id.order_comit_expd) {
            CommonUtils.startWebActivity(OrderCommitActivity.this, H5Activity.class,
                    "获取订单号", CommonUtils.buildOrderNumberGuideLink(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the user store opened in initScreenMetrics.
        if (userManager != null) {
            userManager.close();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hint is blanked while the box has focus and restored from resources when focus
        // leaves.
        oidEdtxt.setHint(hasFocus ? "" : getString(R.string.order_comit_hint));
    }

    /**
     * 弹出或者隐藏软键盘
     */
    private void setSoftInputVisible(boolean visible) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (visible)
            inputMethodManager.showSoftInput(oidEdtxt, InputMethodManager.SHOW_FORCED);
        else
            inputMethodManager.hideSoftInputFromWindow(oidEdtxt.getWindowToken(), 0);
    }

    private void submitOrder() {
        // Only an empty string is rejected. Text made only of spaces is sent as it is.
        String order = oidEdtxt.getText().toString();
        if (TextUtils.isEmpty(order)) {
            CommonUtils.showToast("请填写订单号");
            return;
        }
        // Credentials are checked after the order text, so an empty box is reported first.
        if (TextUtils.isEmpty(userPid) || TextUtils.isEmpty(userToken)) {
            CommonUtils.showToast("登录已失效,请重新登录");
            return;
        }
        ServerApi.addOrder(order, userPid, userToken, new ResultCallback() {
            @Override
            public void onDataReceived(String resultData) {
                CommonUtils.showToast("提交成功");
                Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
                // On success, the list screen opens with extra "type" 1 and this screen finishes,
                // so going back from the list skips the form.
                intent.putExtra("type", 1);
                startActivity(intent);
                OrderCommitActivity.this.finish();
            }

            @Override
            public void onResultError(int code, String error) {
                // code and error are ignored, so every failure shows the same message.
                CommonUtils.showToast("未找到此订单或订单已提交");
            }
        });
    }
}
