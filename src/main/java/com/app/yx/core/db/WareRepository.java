package com.app.yx.core.db;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.function.Consumer;

/**
 * Products kept on the device under their sid: the browse history (browsed, with the browse time
 * dtime) and the favourites (collected). A product that is neither is removed.
 */
public class WareRepository extends BaseRepository<WareBean> {
    private Realm realm;
    private RealmAsyncTask subscription;

    @Override
    public Class<WareBean> getModelClass() {
        return WareBean.class;
    }

    @Override
    public Realm getRealm() {
        // The other methods read the realm field directly, so getRealm must have run before any of
        // them.
        if (realm == null)
            realm = BaseApplication.getRealm();
        return realm;
    }

    /**
     * The stored product whose field has this value, or null.
     */
    public WareBean findByField(String field, String value) {
        return realm.where(WareBean.class).equalTo(field, value).findFirst();
    }

    /**
     * The browse history, last browsed first, as copies.
     */
    public void queryAll(final ListenerAdapter<WareBean> listener) {
        query("browsed", listener);
    }

    /**
     * The favourites, last browsed first, as copies.
     */
    public void queryCollections(final ListenerAdapter<WareBean> listener) {
        query("collected", listener);
    }

    private void query(String flag, final ListenerAdapter<WareBean> listener) {
        // findAllAsync needs a thread with a Looper; the listener fires on that thread once the
        // results have loaded.
        RealmResults<WareBean> results = realm.where(WareBean.class).equalTo(flag, true)
                .sort("dtime", Sort.DESCENDING).findAllAsync();
        results.addChangeListener(wares -> {
            // Delivered once; the screens ask again after they change something.
            wares.removeAllChangeListeners();
            // copyFromRealm detaches the rows, so the list stays usable after close and on other
            // threads.
            listener.onListSuccess(realm.copyFromRealm(wares));
        });
    }

    /**
     * Takes the product out of the browse history (browsed false) or puts it back.
     */
    public void delete(String sid, boolean browsed, Realm.Transaction.OnSuccess listener) {
        // With browsed false, a product that is not a favourite is removed altogether.
        update(sid, ware -> ware.setBrowsed(browsed), listener);
    }

    public void setCollected(String sid, boolean collected, Realm.Transaction.OnSuccess listener) {
        update(sid, ware -> ware.setCollected(collected), listener);
    }

    /**
     * Keeps the converted short link, long link and Taobao code of the product.
     */
    public void saveConvertLink(String sid, String shortUrl, String clickUrl, String tkl) {
        update(sid, ware -> {
            ware.setCrslink(shortUrl);
            ware.setCrllink(clickUrl);
            ware.setCrtoken(tkl);
        }, null);
    }

    /**
     * Empties the browse history; the favourites stay.
     */
    @Override
    public void clearAll() {
        // Rows that were only in the history are deleted; favourites remain, with browsed false.
        updateAll(ware -> ware.setBrowsed(false));
    }

    /**
     * Empties the favourites; the browse history stays.
     */
    public void removeAll() {
        updateAll(ware -> ware.setCollected(false));
    }

    /**
     * subscription keeps only the latest task, so close cancels that one alone.
     */
    private void update(String sid, Consumer<WareBean> change, Realm.Transaction.OnSuccess listener) {
        // Runs on a background thread with its own Realm (the lambda's parameter), so the row is
        // looked up there by sid. An unknown sid changes nothing, and the listener still fires.
        subscription = realm.executeTransactionAsync(realm -> {
            WareBean ware = realm.where(WareBean.class).equalTo("sid", sid).findFirst();
            if (ware != null) {
                applyChange(ware, change);
            }
        }, listener);
    }

    private void updateAll(Consumer<WareBean> change) {
        subscription = realm.executeTransactionAsync(realm -> {
            for (WareBean ware : realm.where(WareBean.class).findAll()) {
                applyChange(ware, change);
            }
        });
    }

    private static void applyChange(WareBean ware, Consumer<WareBean> change) {
        change.accept(ware);
        // Clearing one flag keeps a row the other flag still holds; the deleted object is not
        // touched again.
        if (!ware.isBrowsed() && !ware.isCollected()) {
            ware.deleteFromRealm();
        }
    }

    @Override
    public void close() {
        super.close();
        if (subscription != null) {
            // The pending transaction is cancelled before the Realm is closed; the Realm must be
            // closed on the thread that opened it.
            subscription.cancel();
            subscription = null;
        }
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
