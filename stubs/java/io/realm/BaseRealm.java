// Stand-in for Realm Java's io.realm.BaseRealm (Realm's native core cannot load here).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

/**
 * What Realm instances have in common: the store of their name, the thread that opened them, and
 * whether they are closed. objectContext and getSchema serve only ShopDsrBean's generated proxy.
 */
public abstract class BaseRealm {
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId;
    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration.getName());
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        // Real Realm returns the file's full path.
        return configuration.getName();
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    public boolean isClosed() {
        return closed;
    }

    public void checkIfValid() {
        // Real Realm also throws on use from a thread other than the opener; this checks only
        // closing.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * The store stays for the other instances of the same name; this instance's results and
     * findFirstAsync objects stop receiving changes, and pending callbacks are not delivered.
     */
    public void close() {
        closed = true;
        store.forget(this);
    }

    /**
     * The row, column info and options a proxy binds to while it is created.
     */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
