// Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo (Realm's native core cannot load
// here); used only by ShopDsrBean's generated proxy.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored properties of a model class, in column order.
 */
public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> columns;

    private OsObjectSchemaInfo(String className, List<String> columns) {
        this.className = className;
        this.columns = columns;
    }

    public String getClassName() {
        return className;
    }

    long getColumnIndex(String columnName) {
        return columns.indexOf(columnName);
    }

    public long getMaxColumnIndex() {
        return columns.size() - 1;
    }

    public static class Builder {
        private final String className;
        private final List<String> columns;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
            this.columns = new ArrayList<>(persistedPropertyCapacity);
        }

        /**
         * Only the name is kept in this stub, unlike Realm, whose schema also records each
         * property's type and its primary-key, indexed and required flags.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, columns);
        }
    }
}
