// Stand-in for Realm Java's io.realm.Sort (Realm's native core cannot load here).
package io.realm;

/**
 * Order of a sorted query.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
