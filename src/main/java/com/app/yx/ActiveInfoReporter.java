package com.app.yx;

import com.app.yx.core.bean.ActiveBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.ActiveRepo;
import com.app.yx.core.util.CommonUtils;

class ActiveInfoReporter extends ResultCallback {
    final MainActivity activity;
    final ActiveRepo uploader;

    ActiveInfoReporter(MainActivity activity, ActiveRepo uploader) {
        this.activity = activity;
        this.uploader = uploader;
    }

    @Override
    public void onDataReceived(String data) {
        // The response data is not used. The record is built from device and app information and
        // saved through the repo.
        try {
            ActiveBean dataMode = new ActiveBean();
            dataMode.setCid(CommonUtils.getUmengChannel());
            dataMode.setImei(CommonUtils.getDeviceUniqueId(activity));
            // The date has day granularity in yyyy-MM-dd form.
            dataMode.setDate(CommonUtils.formatNow("yyyy-MM-dd"));
            dataMode.setVscode(CommonUtils.getVersionCode());
            dataMode.setToken("");
            uploader.saveItem(dataMode);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
