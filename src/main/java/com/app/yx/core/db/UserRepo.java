/*
 * Persists the user record in Realm, keyed by pid, and exposes it for reading, watching, updating
 * and deleting. Writes go through async transactions whose tasks are kept for close, which also
 * closes the realm, so close comes last.
 */
package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;

public class UserRepo extends BaseRepository<UserBean> {
    private Realm realm;
    private RealmAsyncTask deleteUserSubscription;
    private RealmAsyncTask saveUserSubscription;

    /**
     * Only updates a user already stored under the same pid, copying login time, utoken, zwechat,
     * wechat and points; if none is stored nothing is written, and inserting needs the
     * two-argument overload.
     */
    public void saveUser(final UserBean userBean) {
        saveUserSubscription = realm.executeTransactionAsync(realm -> {
            UserBean b = realm.where(UserBean.class).equalTo("pid", userBean.getPid()).findFirst();
            if (b != null) {
                b.setLoginTime(userBean.getLoginTime());
                b.setUtoken(userBean.getUtoken());
                b.setZwechat(userBean.getZwechat());
                b.setWechat(userBean.getWechat());
                b.setPoints(userBean.getPoints());
            }
        });
    }

    /**
     * Stores the user under its pid, replacing a stored one; then the listener's onComplete, or onError
     * if it fails.
     */
    public void saveUser(final UserBean userBean, final ListenerAdapter<UserBean> listener) {
        // The method references are taken at the call, so a null listener throws
        // NullPointerException here rather than later.
        saveUserSubscription = realm.executeTransactionAsync(realm -> realm.insertOrUpdate(userBean),
                listener::onComplete, listener::onError);
    }

    @Override
    public void addResultsListener(RealmChangeListener listener) {
        // Watches the first stored user rather than a result list; the object is not kept in a
        // field, so close does not detach this listener.
        realm.where(UserBean.class).findFirstAsync().addChangeListener(listener);
    }

    public void deleteUser(final String pid) {
        deleteUserSubscription = realm.executeTransactionAsync(realm -> {
            UserBean b = realm.where(UserBean.class).equalTo("pid", pid).findFirst();
            // An unknown pid deletes nothing.
            if (b != null)
                b.deleteFromRealm();
        });
    }

    public void updateWechat(final String pid, final String wechat, Realm.Transaction.OnSuccess listener) {
        // Reuses saveUserSubscription, so only the most recent of saveUser and updateWechat can still
        // be cancelled.
        saveUserSubscription = realm.executeTransactionAsync(realm -> {
            UserBean b = realm.where(UserBean.class).equalTo("pid", pid).findFirst();
            if (b != null) {
                b.setWechat(wechat);
                realm.insertOrUpdate(b);
            }
        }, listener);
    }

    @Override
    public Class<UserBean> getModelClass() {
        return UserBean.class;
    }

    @Override
    public Realm getRealm() {
        if (realm == null)
            realm = BaseApplication.getRealm();
        return realm;
    }

    @Override
    public void close() {
        super.close();
        if (deleteUserSubscription != null) {
            deleteUserSubscription.cancel();
        }
        if (saveUserSubscription != null) {
            saveUserSubscription.cancel();
        }
        if(realm!=null){
            realm.close();
        }
    }

    /**
     * Runs synchronously on the calling thread and returns the managed first user or null; it must
     * not be used after close.
     */
    public UserBean getUser() {
        return realm.where(UserBean.class).findFirst();
    }
}
