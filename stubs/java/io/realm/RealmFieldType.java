// Stand-in for Realm Java's io.realm.RealmFieldType (Realm's native core cannot load here); only
// the type ShopDsrBean's generated proxy names.
package io.realm;

/**
 * Type of a stored property.
 */
public enum RealmFieldType {
    STRING
}
