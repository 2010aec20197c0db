// Stand-in for Realm Java's io.realm.RealmChangeListener (Realm's native core cannot load here).
package io.realm;

/**
 * Called on the main looper when observed results or an observed object have been loaded or changed.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
