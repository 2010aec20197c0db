// Stand-in for Realm Java's io.realm.RealmResults (Realm's native core cannot load here), under the
// obfuscated method names the app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query found. While the results have change listeners they are found again, and
 * the listeners called, after every transaction that touched their model class.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query, List<E> rows) {
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    BaseRealm realm() {
        return query.realm;
    }

    Class<E> modelClass() {
        return query.modelClass();
    }

    /**
     * addChangeListener(RealmChangeListener)
     */
    public void a(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkIfValid();
        listeners.add(listener);
        query.realm.store.observe(this);
    }

    /**
     * removeAllChangeListeners()
     */
    public void d() {
        listeners.clear();
        query.realm.store.forget(this);
    }

    /**
     * sort(String, Sort): new results in that order.
     */
    public RealmResults<E> a(String field, Sort order) {
        return new RealmQuery<>(query).a(field, order).b();
    }

    /**
     * where(): a query over these results.
     */
    public RealmQuery<E> e() {
        return new RealmQuery<>(query);
    }

    void update() {
        rows.clear();
        rows.addAll(query.find());
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
