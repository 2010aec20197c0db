// Stand-in for Realm Java's io.realm.RealmQuery (Realm's native core cannot load here).
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Equality conditions, all of which must hold, and an optional sort, over the objects of a model
 * class.
 */
public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmQuery(RealmQuery<E> query) {
        this(query.realm, query.clazz);
        fields.addAll(query.fields);
        values.addAll(query.values);
        sortField = query.sortField;
        sortOrder = query.sortOrder;
    }

    Class<E> modelClass() {
        return clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return addEqualTo(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return addEqualTo(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return addEqualTo(field, value);
    }

    private RealmQuery<E> addEqualTo(String field, Object value) {
        // Field names are checked only when the query runs, not here as in Realm.
        fields.add(field);
        values.add(value);
        return this;
    }

    /**
     * The conditions are joined with "and" anyway.
     */
    public RealmQuery<E> and() {
        return this;
    }

    /**
     * Nulls come first in ascending order.
     */
    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        // The rows are a snapshot that only change listeners refresh, unlike Realm's live results.
        return new RealmResults<>(new RealmQuery<>(this), find());
    }

    /**
     * Empty results, loaded on the main looper after the caller returns, when their change
     * listeners are called.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>(new RealmQuery<>(this), new ArrayList<>());
        realm.store.handler.post(() -> {
            if (!realm.isClosed()) {
                results.update();
            }
        });
        return results;
    }

    /**
     * The stored object, or null.
     */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * An empty object; once loaded on the main looper, and after each change, its change listeners
     * receive the first match (or null).
     */
    public E findFirstAsync() {
        realm.checkIfValid();
        E object = RealmStore.newInstance(clazz);
        RealmObject pending = (RealmObject) object;
        pending.query = new RealmQuery<>(this);
        realm.store.handler.post(() -> {
            if (!realm.isClosed()) {
                pending.notifyListeners();
            }
        });
        return object;
    }

    List<E> find() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (RealmModel object : realm.store.table(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            found.sort(this::compare);
        }
        return found;
    }

    private boolean matches(RealmModel object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(RealmStore.value(object, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compare(E first, E second) {
        Comparable x = (Comparable) RealmStore.value(first, sortField);
        Comparable y = (Comparable) RealmStore.value(second, sortField);
        int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
        return sortOrder == Sort.DESCENDING ? -order : order;
    }
}
