/*
 * Base for the Realm repositories: each subclass supplies its Realm through getRealm and its model
 * class through getModelClass, and this class adds shared save, clear and watch operations on that
 * model. Async transactions and the watched results are kept in fields so close can cancel and
 * detach them, which makes close the last call on a repository.
 */
package com.app.yx.core.db;

import com.app.yx.core.callback.ListenerAdapter;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

abstract class BaseRepository<T extends RealmObject> {
    private RealmAsyncTask deleteSubscription;
    private RealmAsyncTask saveSubscription;
    private RealmResults<T> queryResults;

    abstract public Realm getRealm();

    abstract public Class<T> getModelClass();

    /**
     * This runs before subclass field initializers; subclasses declare their realm field without
     * an initializer, so the value stored through getRealm here survives and their methods can use
     * the field directly.
     */
    public BaseRepository() {
        getRealm();
    }

    public void clearAll() {
        deleteSubscription = getRealm().executeTransactionAsync(realm -> realm.delete(getModelClass()));
    }

    public void addResultsListener(RealmChangeListener<RealmResults<T>> listener) {
        queryResults = getRealm().where(getModelClass()).findAllAsync();
        queryResults.addChangeListener(listener);
    }

    public void saveItem(final T itemBean) {
        saveSubscription = getRealm().executeTransactionAsync(realm -> {
            realm.insertOrUpdate(itemBean);
        });
    }

    public void saveItemAsync(final T itemBean, final ListenerAdapter<T> listener) {
        saveSubscription = getRealm().executeTransactionAsync(realm -> realm.insert(itemBean), () -> {
            if (listener != null) {
                listener.onComplete();
            }
        }, error -> {
            if (listener != null) {
                listener.onError(error);
            }
        });
    }

    public void close() {
        if (saveSubscription != null) {
            saveSubscription.cancel();
            saveSubscription = null;
        }
        if (deleteSubscription != null) {
            deleteSubscription.cancel();
            deleteSubscription = null;
        }
        if(queryResults != null){
            queryResults.removeAllChangeListeners();
            queryResults = null;
        }
    }
}
