/*
 * Writes prize records to Realm through async transactions: one stores a new or replacing record
 * built from its arguments, the other flags a stored record. Each kind keeps its own task field,
 * so close can cancel the latest of each.
 */
package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.rotary.PrizeBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

public class PrizeRepo extends BaseRepository<PrizeBean> {
    private Realm realm;
    private RealmAsyncTask prizeSubscription;
    private RealmAsyncTask markSubscription;

    public void markPrizeTaken(final String uid) {
        markSubscription = realm.executeTransactionAsync(realm -> {
            PrizeBean bean = realm.where(PrizeBean.class).equalTo("uid", uid).findFirst();
            // A missing uid or an ltype already at 1 leaves the record untouched, so repeat calls
            // write nothing.
            if(bean!=null && bean.getLtype()!=1){
                bean.setLtype(1);
                realm.insertOrUpdate(bean);
            }
        });
    }

    public void savePrize(String pid, int times, int ctype, int ltype, float zmoney) {
        // The bean is filled on the calling thread and only then handed to the transaction; pid
        // becomes its uid.
        final PrizeBean bean = new PrizeBean();
        bean.setUid(pid);
        bean.setTimes(times);
        bean.setCtype(ctype);
        bean.setLtype(ltype);
        bean.setZmoney(zmoney);
        prizeSubscription = realm.executeTransactionAsync(realm -> {
            realm.insertOrUpdate(bean);
        });
    }

    @Override
    public Class<PrizeBean> getModelClass() {
        return PrizeBean.class;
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
        if (prizeSubscription != null) {
            prizeSubscription.cancel();
            prizeSubscription = null;
        }
        if(markSubscription!=null){
            markSubscription.cancel();
            markSubscription = null;
        }
    }
}
