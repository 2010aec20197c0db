package com.app.yx.cmp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.base.BaseApplication;

/**
 * 关于界面
 */
public class InfoActivity extends BaseActivity {
    ImageView mBack;
    ImageView mIcon;
    TextView mVersion;
    TextView mTitle;
    TextView mPhone;
    TextView mEmail;
    TextView mBeian;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // With sizeUnit 80, margin is 10 and backSize is 80*3/5 = 48, using integer division
        // throughout.
        int margin = sizeUnit / 8;
        int backSize = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);

        // The icon is a square one and a half sizeUnits wide, e.g. 120 by 120 when sizeUnit is 80.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizeUnit * 3 / 2, sizeUnit * 3 / 2);
        mIcon.setLayoutParams(layoutParams);

        // When getVersionName falls back to the empty string, the label reads just "Ver:".
        mVersion.setText("Ver:" + getVersionName());
        mTitle.setText(getString(R.string.abt_title));
        mPhone.setText(getString(R.string.abt_phone));
        mBeian.setText(getString(R.string.abt_copyright));
    }

    /**
     * Reads versionName from the PackageInfo of this app's own package through the application
     * context. On any exception it prints the stack trace and returns the empty string instead.
     */
    private String getVersionName() {
        String verName = "";
        try {
            Context context = BaseApplication.getAppContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    public void onClick(View v) {
        finish();
    }
}
