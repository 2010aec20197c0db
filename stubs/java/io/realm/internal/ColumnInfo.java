// Stand-in for Realm Java's io.realm.internal.ColumnInfo (Realm's native core cannot load here);
// extended only by ShopDsrBean's generated proxy.
package io.realm.internal;

/**
 * The column indices of a model class's fields.
 */
public abstract class ColumnInfo {

    /**
     * @param mapSize the number of columns
     */
    protected ColumnInfo(int mapSize) {
    }

    /**
     * The index of the column named columnName in the class's schema.
     */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnIndex(columnName);
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
