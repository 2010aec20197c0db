// Stand-in for Realm Java's io.realm.internal.objectstore.OsObjectBuilder: declarations of Realm
// core's native calls, which cannot load here; only ShopDsrBean's generated proxy refers to them.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Set;

/**
 * Collects the values of a new or updated row of a table and writes them at once.
 */
public class OsObjectBuilder {
    private final Table table;
    private final long maxColumnIndex;
    private final Set<ImportFlag> flags;

    /**
     * Only stores these; Realm's creates a native builder.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
        this.maxColumnIndex = maxColumnIndex;
        this.flags = flags;
    }

    public native void addString(long columnIndex, String value);

    public native Row createNewObject();

    public native void updateExistingObject();
}
