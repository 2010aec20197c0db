// Stand-in for Realm Java's io.realm.RealmObject (Realm's native core cannot load here).
package io.realm;

/**
 * Base class of the Realm models.
 */
public abstract class RealmObject implements RealmModel {
}
