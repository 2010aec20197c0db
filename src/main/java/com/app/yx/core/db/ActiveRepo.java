package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.ActiveBean;
import com.app.yx.core.util.CommonUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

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
        RealmQuery<ActiveBean> query = realm.where(ActiveBean.class);
        query.equalTo("date", date);
        // Returns the first match for today's date, or null if there is none.
        return query.findFirst();
    }
}
