// Stand-in for Realm Java's io.realm.RealmModel (Realm's native core cannot load here).
package io.realm;

/**
 * Marks a class whose objects a Realm stores.
 */
public interface RealmModel {
}
