package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.ActiveBean;
import com.app.yx.core.util.CommonUtils;

import io.realm.Realm;

public class ActiveRepo extends BaseRepository<ActiveBean> {
    private Realm realm;

    @Override
    public Class<ActiveBean> getModelClass() {
        return ActiveBean.class;
    }

    @Override
    public Realm getRealm() {
        if(realm == null)
            realm = BaseApplication.getRealm();
        return realm;
    }

    public ActiveBean getTodayActive() {
        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Uses the realm field directly, which the constructor fills through getRealm.
        // Returns the first match for today's date, or null if there is none.
        return realm.where(ActiveBean.class).equalTo("date", date).findFirst();
    }
}
