/*
 * Shows a back button, a message from setting_rotary_alt and a claim button, sized from the screen
 * metrics. The claim button copies accountName to the clipboard, shows a toast and calls
 * WechatLauncher.open.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.launch.WechatLauncher;
import com.app.yx.core.util.CommonUtils;

public class LuckyRotaryKefuActivity extends BaseActivity {

    ImageView mBack;
    TextView msg;
    TextView copyBtn;

    private String accountName = "示例公众号";
    private UserRepo userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_rotary_kefu;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        userManager = new UserRepo();
        userManager.getUser();  //用户信息
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Sized as on the wheel screen: with sizeUnit 80 the back button is 48 square, with
        // padding and margins of 10.
        final int padding = this.sizeUnit / 8;
        final int backWidth = this.sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backWidth, backWidth);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);   //返回设置
        mBack.setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The message's top edge sits at half the screen height, centred horizontally.
        msgParams.setMargins(0, screenHeight / 2, 0, 0);
        msg.setLayoutParams(msgParams);
        msg.setText(getString(R.string.setting_rotary_alt));

        // On a 1080 by 1920 screen the button is 360 by 120, and its top sits at (int)(1920 *
        // 0.67) = 1286.
        final int btnWidth = this.screenWidth / 3;
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(btnWidth, btnWidth / 3);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.topMargin = (int) (screenHeight * 0.67);
        copyBtn.setLayoutParams(btnParams);
        copyBtn.setText("立即领取");
    }

    public void onClicked(View view) {
        if (view.getId() == R.id.rotary_kefu_back) {
            finish();
        } else if (view.getId() == R.id.rot_kf_copy) {
            // The steps share one try block, so if the launcher throws, the text is already copied
            // and the toast shown.
            try {
                ClipboardUtil.copyText(getApplicationContext(), accountName);
                CommonUtils.showToast("微信公众号已复制");
                WechatLauncher.open(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the repo opened in initScreenMetrics, if it was created.
        super.onDestroy();
        if (userManager != null) {
            userManager.close();
        }
    }
}
