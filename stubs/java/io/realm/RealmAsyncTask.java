// Stand-in for Realm Java's io.realm.RealmAsyncTask (Realm's native core cannot load here).
package io.realm;

/**
 * A transaction waiting to run on the main looper.
 */
public interface RealmAsyncTask {
    /**
     * Drops the transaction if it has not run yet.
     */
    void cancel();
}
