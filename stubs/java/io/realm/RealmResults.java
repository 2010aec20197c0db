// Stand-in for Realm Java's io.realm.RealmResults (Realm's native core cannot load here).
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

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.checkIfValid();
        // A null listener is accepted here, where Realm throws IllegalArgumentException.
        listeners.add(listener);
        query.realm.store.observe(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        query.realm.store.forget(this);
    }

    /**
     * New results in that order.
     */
    public RealmResults<E> sort(String field, Sort order) {
        return new RealmQuery<>(query).sort(field, order).findAll();
    }

    /**
     * A query over these results.
     */
    public RealmQuery<E> where() {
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
