// Stand-in for Realm Java's io.realm.RealmObject (Realm's native core cannot load here).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the Realm models. An object is managed while a store holds it; findFirstAsync
 * returns an empty object that only carries its query and change listeners.
 */
public abstract class RealmObject implements RealmModel {
    // The store holding this object; null while it is unmanaged or after it was deleted.
    transient RealmStore store;
    // False once the object has been deleted from its store.
    transient boolean valid = true;
    // Set on the object findFirstAsync returns: the query whose first match its listeners receive.
    transient RealmQuery<?> query;
    @SuppressWarnings("rawtypes")
    private final transient List<RealmChangeListener> listeners = new ArrayList<>();

    /**
     * Called after the object changes (for a findFirstAsync object: once loaded, then after each
     * change), on the main looper.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        RealmStore observer = query != null ? query.realm.store : store;
        if (observer == null) {
            throw new IllegalArgumentException("Only objects managed by a Realm can be observed.");
        }
        // A null listener is accepted here, where Realm throws IllegalArgumentException.
        listeners.add(listener);
        observer.observe(this);
    }

    /**
     * Removes the object from its store.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // No write transaction is needed here, unlike Realm.
        store.remove(this);
    }

    /**
     * False for an object deleted from its store; unmanaged objects are valid.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).valid;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void notifyListeners() {
        Object value = query != null ? query.findFirst() : this;
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(value);
        }
    }
}
