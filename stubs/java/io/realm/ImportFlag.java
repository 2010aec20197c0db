// Stand-in for Realm Java's io.realm.ImportFlag (Realm's native core cannot load here).
package io.realm;

/**
 * Options of copyToRealmOrUpdate; this in-memory Realm writes the same values either way.
 */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
