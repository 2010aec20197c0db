// Stand-in for Realm Java's io.realm.internal.Row (Realm's native core cannot load here); used only
// by ShopDsrBean's generated proxy.
package io.realm.internal;

/**
 * A row of a Realm core table.
 */
public interface Row {
    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();
}
