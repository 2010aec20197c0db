// Stand-in for Realm Java's io.realm.internal.OsObject: a declaration of Realm core's native call,
// which cannot load here; only ShopDsrBean's generated proxy refers to it.
package io.realm.internal;

/**
 * An object of Realm core.
 */
public class OsObject {
    public static native long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue);
}
