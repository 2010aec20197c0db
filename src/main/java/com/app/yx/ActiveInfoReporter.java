/*
 * Records one activation entry whenever a server response arrives, whatever its content. The entry
 * holds the channel id, a device identifier, today's date and the app's version code, and is saved
 * through the repository; any exception is printed and swallowed, so the caller never sees a
 * failure.
 */
package com.app.yx;

import com.app.yx.core.bean.ActiveBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.ActiveRepo;
import com.app.yx.core.util.CommonUtils;

class ActiveInfoReporter extends ResultCallback {
    final MainActivity activity;
    final ActiveRepo activeRepo;

    ActiveInfoReporter(MainActivity activity, ActiveRepo activeRepo) {
        this.activity = activity;
        this.activeRepo = activeRepo;
    }

    @Override
    public void onDataReceived(String data) {
        // The received data is ignored; only the fact that the callback fired matters.
        try {
            ActiveBean active = new ActiveBean();
            active.setCid(CommonUtils.getUmengChannel());
            active.setImei(CommonUtils.getDeviceUniqueId(activity));
            active.setDate(CommonUtils.formatNow("yyyy-MM-dd"));
            active.setVscode(CommonUtils.getVersionCode());
            active.setToken("");
            activeRepo.saveItem(active);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
