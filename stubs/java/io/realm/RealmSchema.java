// Stand-in for Realm Java's io.realm.RealmSchema (Realm's native core cannot load here).
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * The schema of a Realm file. Column infos come from Realm's native core; the declaration is here
 * only for ShopDsrBean's generated proxy, which nothing in this in-memory Realm creates.
 */
public class RealmSchema {
    native ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
