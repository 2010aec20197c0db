// Stand-in for Realm Java's io.realm.Realm (Realm's native core cannot load here): an in-memory
// object store under the names the app calls.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A Realm keeps, per model class, a list of objects shared by all instances of its name. Objects
 * found by a query are the stored (live) ones. Transactions run on the main looper after the
 * caller returns; after each one the results and objects observed on the classes it touched are
 * refreshed and their change listeners called.
 */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * Nothing to load: the store lives in memory.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        // Each call makes a new instance, where Realm returns one cached instance per thread.
        return new Realm(defaultConfiguration);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * The transaction gets its own Realm instance, as on Realm's background thread; a failed one is
     * rolled back. The callbacks are skipped once this instance is closed.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        Runnable run = () -> {
            Throwable error = store.execute(transaction, new Realm(configuration));
            if (isClosed()) {
                return;
            }
            if (error == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(error);
            } else {
                throw new RealmException("Async transaction failed", error);
            }
        };
        store.handler.post(run);
        return () -> store.handler.removeCallbacks(run);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Removes every object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        // This and the inserts work without a write transaction, where Realm throws
        // IllegalStateException.
        checkIfValid();
        store.delete(clazz);
    }

    /**
     * Stores the object's values under its primary key.
     */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        store.insert(object, true);
    }

    /**
     * Fails when the object's primary key is already stored.
     */
    public void insert(RealmModel object) {
        checkIfValid();
        store.insert(object, false);
    }

    /**
     * Unmanaged copies.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmStore.copy(object));
        }
        return copies;
    }

    /**
     * The stored objects.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        checkIfValid();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            // A class without a primary key is just added here, where Realm throws
            // IllegalArgumentException.
            stored.add(store.insert(object, true));
        }
        return stored;
    }

    /**
     * Tables belong to Realm's native core; declared only for ShopDsrBean's generated proxy.
     */
    native Table getTable(Class<? extends RealmModel> clazz);

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
