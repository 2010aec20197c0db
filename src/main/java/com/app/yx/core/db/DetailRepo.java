/*
 * Reads and updates stored product details keyed by sid in Realm. Unlike the lazy repos, getRealm
 * fetches a Realm from BaseApplication on every call. close closes that Realm and sets the field
 * to null, so no method may be called after close.
 */
package com.app.yx.core.db;

import androidx.annotation.NonNull;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.convert.DetailBean;
import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;

import java.util.Collections;

public class DetailRepo extends BaseRepository<DetailBean> {
    private Realm realm;
    private RealmAsyncTask subscription;

    public void findDetailBySid(final String sid, @NonNull final ListenerAdapter<DetailBean> listener) {
        // Runs inside a transaction; the listener is called from there with a copy of the
        // object.
        realm.executeTransactionAsync(realm -> {
            // This task is not stored in subscription, so close cannot cancel it; only
            // setDetailItem's task is kept.
            try {
                DetailBean b = realm.where(DetailBean.class).equalTo("sid", sid).findFirst();
                if (b != null) {
                    // copyFromRealm gives a detached copy that stays usable after the
                    // transaction's Realm is closed, which the managed object would not.
                    b = realm.copyFromRealm(Collections.singletonList(b)).get(0);
                    if (listener != null) {
                        listener.onSuccess(b);
                    }
                } else {
                    if (listener != null) {
                        // A missing sid is reported as an error rather than as onSuccess with
                        // null.
                        listener.onError(new Exception("bean is null"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    public void setDetailItem(final String sid, final RealmList<String> item_detail) {
        subscription = realm.executeTransactionAsync(realm -> {
            DetailBean b = realm.where(DetailBean.class).equalTo("sid", sid).findFirst();
            // When no record has the sid, the new list is dropped and nothing is written.
            if(b!=null){
                b.setItem_detail(item_detail);
                realm.insertOrUpdate(b);
            }
        });
    }

    @Override
    public Class<DetailBean> getModelClass() {
        return DetailBean.class;
    }

    @Override
    public Realm getRealm() {
        realm = BaseApplication.getRealm();
        return realm;
    }

    @Override
    public void close() {
        super.close();
        if(subscription != null){
            subscription.cancel();
        }
        if(realm!=null){
            realm.close();
            realm = null;
        }
    }
}
