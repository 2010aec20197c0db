/*
 * Keeps prize records per phone number in Realm: marks a cash prize used, reports whether a phone
 * has one, and lists all of a phone's prizes. Every method works on the realm field filled during
 * construction; writes run as async transactions and reads as async queries whose results and
 * listeners stay in fields until close.
 */
package com.app.yx.core.db;

import android.text.TextUtils;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

public class CashPrizeRepo extends BaseRepository<CopPrize> {
    private Realm realm;
    private RealmAsyncTask subscription;
    // The async results are held until close, so they are not collected before they load.
    private RealmResults<CopPrize> cashPrizes;
    private RealmResults<CopPrize> phonePrizes;

    /**
     * Matches the same phone and sname as hasCashPrize; a missing record is left alone, and a
     * record already at state 1 is not written again, so calling it twice is harmless.
     */
    public void markPrizeUsed(String phone) {
        subscription = realm.executeTransactionAsync(realm -> {
            CopPrize cp = realm.where(CopPrize.class).equalTo("phone", phone).and().equalTo("sname", "现金红包")
                    .findFirst();
            if (cp != null) {
                if(cp.getState()==1)return;
                cp.setState(1);
                realm.insertOrUpdate(cp);
            }
        });
    }

    public void hasCashPrize(String phone, final ListenerAdapter<CopPrize> listener) {
        // The listener runs asynchronously once results load: onError(null) when no cash prize
        // exists, and onComplete when one does.
        cashPrizes = realm.where(CopPrize.class).equalTo("phone", phone).and().equalTo("sname", "现金红包")
                .findAllAsync();
        // The change listener fires once results load and again whenever matching records change,
        // so the listener can be called more than once.
        cashPrizes.addChangeListener(copPrizes -> {
            if(copPrizes == null || copPrizes.size() <= 0){
                if(listener!=null){
                    listener.onError(null);
                }
            }else {
                if(listener!=null){
                    listener.onComplete();
                }
            }
        });
    }

    @Override
    public Class<CopPrize> getModelClass() {
        return CopPrize.class;
    }

    public void getPrizesByPhone(String phone, final ListenerAdapter<CopPrize> listener) {
        // The text "null" is treated like an empty phone and answered at once with onError(null),
        // without a query.
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }

        phonePrizes = realm.where(CopPrize.class).equalTo("phone", phone).findAllAsync();
        phonePrizes.addChangeListener(copPrizes -> {
            // Each change re-sorts the whole set by dtime, oldest first, before handing it on.
            RealmResults<CopPrize> prizes = copPrizes.where().sort("dtime", Sort.ASCENDING).findAll();
            if (listener != null) {
                listener.onListSuccess(prizes);
            }
        });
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
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        if (cashPrizes != null) {
            cashPrizes.removeAllChangeListeners();
        }
        if (phonePrizes != null) {
            phonePrizes.removeAllChangeListeners();
        }
    }
}
