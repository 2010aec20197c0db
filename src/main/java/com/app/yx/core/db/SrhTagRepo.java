package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.SrhTagBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SrhTagRepo extends BaseRepository<SrhTagBean> {
    private Realm realm;

    @Override
    public Class<SrhTagBean> getModelClass() {
        return SrhTagBean.class;
    }

    @Override
    public Realm getRealm() {
        // Fetches a fresh realm on every call, like DetailRepo.
        realm = BaseApplication.getRealm();
        return realm;
    }

    /**
     * Stores the keyword with the time of this search, so a keyword searched again moves to the top.
     */
    public void save(SrhTagBean bean) {
        bean.setDate(System.currentTimeMillis());
        saveItem(bean);
    }

    public List<SrhTagBean> loadAll() {
        RealmResults<SrhTagBean> results = realm.where(SrhTagBean.class).findAll();
        results = results.sort("date", Sort.DESCENDING);
        // Returns a view of the live results sorted by date, newest first.
        return results.subList(0, results.size());
    }
}
