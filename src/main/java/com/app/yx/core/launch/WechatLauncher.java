/*
 * Opens WeChat through its launch intent. When the package has no launch intent, it shows a short
 * toast asking the user to install WeChat instead.
 */
package com.app.yx.core.launch;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Opens the WeChat app.
 */
public class WechatLauncher {

    public static void open(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // NEW_TASK lets a context that is not an Activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
