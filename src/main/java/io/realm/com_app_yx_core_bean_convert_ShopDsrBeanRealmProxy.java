/*
 * Backs a ShopDsrBean with a row of the Realm table "ShopDsrBean", so reads and writes of its nine
 * string fields go through ProxyState to that row instead of to plain Java state.
 * ShopDsrBeanColumnInfo looks up each field's column index once per schema, and the accessors,
 * copy, update and insertOrUpdate all address columns through those indexes. Objects enter the
 * database in one of two ways. copyOrUpdate finds an existing row by the primary key 'type' and
 * then hands off to update or copy, while insertOrUpdate writes through native table calls.
 * createDetachedCopy goes the other way and produces a plain ShopDsrBean with the same values. A
 * proxy is usable only after its ProxyState has been filled from the thread-local
 * BaseRealm.objectContext, which bindRow and copyOrUpdate set just before building one and clear
 * afterwards.
 */
package io.realm;

import com.app.yx.core.bean.convert.ShopDsrBean;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Overrides the realmGet$ and realmSet$ accessors so that calls on an instance of this class reach
 * the bound table row rather than the state inherited from ShopDsrBean.
 */
public class com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy extends ShopDsrBean
        implements RealmObjectProxy, com_app_yx_core_bean_convert_ShopDsrBeanRealmProxyInterface {

    /**
     * Maps each persisted field to its column index in a given schema. Indexes are looked up by
     * column name, so they stay correct even if the table's column order differs from the field
     * order here.
     */
    static final class ShopDsrBeanColumnInfo extends ColumnInfo {
        long typeIndex;
        long titleIndex;
        long scoreIndex;
        long levelIndex;
        long levelTextIndex;
        long levelTextColorIndex;
        long levelBackgroundColorIndex;
        long tmallLevelTextColorIndex;
        long tmallLevelBackgroundColorIndex;
        /**
         * Highest column index of the table, passed to every OsObjectBuilder created in copy and
         * update.
         */
        long maxColumnIndex;

        ShopDsrBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches the number of addColumnDetails calls below and the persisted properties
            // in createExpectedObjectSchemaInfo; all three must change together when a field is
            // added or removed.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShopDsrBean");
            // The Java name and the column name are passed as the same string because they
            // coincide for every field of this class; the returned index is what each accessor
            // uses.
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.scoreIndex = addColumnDetails("score", "score", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.levelTextIndex = addColumnDetails("levelText", "levelText", objectSchemaInfo);
            this.levelTextColorIndex = addColumnDetails("levelTextColor", "levelTextColor", objectSchemaInfo);
            this.levelBackgroundColorIndex = addColumnDetails("levelBackgroundColor", "levelBackgroundColor", objectSchemaInfo);
            this.tmallLevelTextColorIndex = addColumnDetails("tmallLevelTextColor", "tmallLevelTextColor", objectSchemaInfo);
            this.tmallLevelBackgroundColorIndex = addColumnDetails("tmallLevelBackgroundColor", "tmallLevelBackgroundColor", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ShopDsrBeanColumnInfo srcInfo = (ShopDsrBeanColumnInfo) src;
            final ShopDsrBeanColumnInfo dstInfo = (ShopDsrBeanColumnInfo) dst;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.scoreIndex = srcInfo.scoreIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.levelTextIndex = srcInfo.levelTextIndex;
            dstInfo.levelTextColorIndex = srcInfo.levelTextColorIndex;
            dstInfo.levelBackgroundColorIndex = srcInfo.levelBackgroundColorIndex;
            dstInfo.tmallLevelTextColorIndex = srcInfo.tmallLevelTextColorIndex;
            dstInfo.tmallLevelBackgroundColorIndex = srcInfo.tmallLevelBackgroundColorIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Column indexes for this proxy's schema, assigned together with proxyState in
     * realm$injectObjectContext.
     */
    private ShopDsrBeanColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to, plus the construction-time flags; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<ShopDsrBean> proxyState;
    /**
     * Built once when the class is loaded; it is the table layout this class expects for
     * ShopDsrBean.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy() {
        // Ends the construction phase, after which setters write straight to the row and the key
        // becomes immutable. proxyState must already be non-null here, which is why bindRow and
        // copyOrUpdate fill BaseRealm.objectContext before calling this constructor.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Takes effect at most once per instance: the first call fills proxyState, and later calls
        // return here, so an existing binding is never replaced.
        if (proxyState != null) {
            return;
        }
        // Reads the thread-local values the caller placed with set(...) just before constructing
        // this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ShopDsrBeanColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ShopDsrBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write their value
        // or ignore it; both callers in this class pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$type() {
        // Throws if the Realm is closed or used from a thread other than its own, before the row
        // is read.
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a null cell comes back as null rather than an empty string.
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        // During construction the key value is ignored, because the row was already created
        // holding its key, by the builder in copy or by createRowWithPrimaryKey in insertOrUpdate.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }

        // After construction any change fails. The validity check runs first, so a closed Realm
        // reports that problem instead of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'type' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // During construction the value is written only when acceptDefaultValue is set; with
        // false, as both callers here pass, the call does nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the trailing default flag set to true, so the value is
            // recorded as a default rather than an ordinary change.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path after construction: validate the Realm, then write to the bound row. A null
        // argument becomes a null cell rather than an empty string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String realmGet$score() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.scoreIndex);
    }

    @Override
    public void realmSet$score(String value) {
        // Same two-phase rule as realmSet$title: ignored during construction unless defaults are
        // accepted, otherwise a validated write to the score column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.scoreIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scoreIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.scoreIndex, value);
        }
    }

    @Override
    public String realmGet$level() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.levelIndex);
    }

    @Override
    public void realmSet$level(String value) {
        // The level column follows the same construction and null rules as title and score.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.levelIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.levelIndex, value);
        }
    }

    @Override
    public String realmGet$levelText() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.levelTextIndex);
    }

    @Override
    public void realmSet$levelText(String value) {
        // Same pattern for levelText: a null argument clears the cell in both phases.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.levelTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.levelTextIndex, value);
        }
    }

    @Override
    public String realmGet$levelTextColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.levelTextColorIndex);
    }

    @Override
    public void realmSet$levelTextColor(String value) {
        // Same pattern for levelTextColor; no format check is made, and any string, empty ones
        // included, is stored as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelTextColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.levelTextColorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelTextColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.levelTextColorIndex, value);
        }
    }

    @Override
    public String realmGet$levelBackgroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.levelBackgroundColorIndex);
    }

    @Override
    public void realmSet$levelBackgroundColor(String value) {
        // Same pattern for levelBackgroundColor.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.levelBackgroundColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.levelBackgroundColorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.levelBackgroundColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.levelBackgroundColorIndex, value);
        }
    }

    @Override
    public String realmGet$tmallLevelTextColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tmallLevelTextColorIndex);
    }

    @Override
    public void realmSet$tmallLevelTextColor(String value) {
        // Same pattern for tmallLevelTextColor.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tmallLevelTextColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tmallLevelTextColorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tmallLevelTextColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tmallLevelTextColorIndex, value);
        }
    }

    @Override
    public String realmGet$tmallLevelBackgroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tmallLevelBackgroundColorIndex);
    }

    @Override
    public void realmSet$tmallLevelBackgroundColor(String value) {
        // Same pattern for tmallLevelBackgroundColor, the last of the eight non-key columns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tmallLevelBackgroundColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tmallLevelBackgroundColorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tmallLevelBackgroundColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tmallLevelBackgroundColorIndex, value);
        }
    }

    /**
     * Declares the table "ShopDsrBean" with nine persisted and zero computed properties, all
     * strings. The three flags are primary key, indexed and required. Only 'type' is primary key
     * and indexed, and no property is required, so every column, the key included, accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShopDsrBean", 9, 0);
        builder.addPersistedProperty("type", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("score", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("level", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("levelText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("levelTextColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("levelBackgroundColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tmallLevelTextColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tmallLevelBackgroundColor", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load, so every caller shares the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indexes against whichever schema it is given, through the ShopDsrBeanColumnInfo
     * constructor.
     */
    public static ShopDsrBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShopDsrBeanColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed ShopDsrBean for object. Objects already managed by a Realm with the same
     * path come back unchanged, and objects from a Realm on another thread are rejected. With
     * update true and an existing row whose 'type' matches, that row is overwritten through
     * update; otherwise copy inserts a new row. The cache maps source objects to their proxies, so
     * repeated references within one operation resolve to a single row.
     */
    public static ShopDsrBean copyOrUpdate(Realm realm, ShopDsrBeanColumnInfo columnInfo, ShopDsrBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so an object from the same file but
            // another thread is still refused.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this Realm, so no copy is made; an
            // object managed by a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already handled earlier in the same operation, so its
        // proxy is reused.
        RealmModel realmModel = cache.get(object);
        if (realmModel != null) {
            return (ShopDsrBean) realmModel;
        } else {
            ShopDsrBean realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ShopDsrBean.class);
                long pkColumnIndex = columnInfo.typeIndex;
                long rowIndex = Table.NO_MATCH;
                String value = object.realmGet$type();
                // A null key is a legal value because the key column is nullable, so the lookup
                // searches for the row whose key cell is null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No row has this key, so copy creates one instead. Example: update true and type
                // "a", but no row holds "a", so canUpdate becomes false.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context must be set before the constructor runs. It is cleared in
                        // finally so that an exception cannot leave it set for the next proxy
                        // built on this thread.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy();
                        // Cached before update runs, so from here on the source object maps to
                        // this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update writes into the row found above; copy inserts a fresh row.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all nine values of newObject and returns a proxy bound to it,
     * unless newObject was already copied in this operation. The key goes to the builder with the
     * other fields, so the row is created holding its key.
     */
    public static ShopDsrBean copy(Realm realm, ShopDsrBeanColumnInfo columnInfo, ShopDsrBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmModel realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ShopDsrBean) realmObject;
        }
        ShopDsrBean realmObjectSource = newObject;

        Table table = realm.getTable(ShopDsrBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // Add all fields
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.scoreIndex, realmObjectSource.realmGet$score());
        builder.addString(columnInfo.levelIndex, realmObjectSource.realmGet$level());
        builder.addString(columnInfo.levelTextIndex, realmObjectSource.realmGet$levelText());
        builder.addString(columnInfo.levelTextColorIndex, realmObjectSource.realmGet$levelTextColor());
        builder.addString(columnInfo.levelBackgroundColorIndex, realmObjectSource.realmGet$levelBackgroundColor());
        builder.addString(columnInfo.tmallLevelTextColorIndex, realmObjectSource.realmGet$tmallLevelTextColor());
        builder.addString(columnInfo.tmallLevelBackgroundColorIndex, realmObjectSource.realmGet$tmallLevelBackgroundColor());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        // Binds a proxy to the row the builder just created and caches it under the unmanaged
        // source, so later references to newObject reuse this row.
        com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy managedCopy = bindRow(realm, row);
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Creates a proxy bound to the given row.
     */
    private static com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy bindRow(BaseRealm realm, Row row) {
        // Takes the column info registered in the Realm's schema rather than one passed in, then
        // clears the context right after construction so it does not reach another proxy built on
        // this thread.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(ShopDsrBean.class), false, Collections.<String>emptyList());
        com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy model = new com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy();
        context.clear();
        return model;
    }

    /**
     * Builds an unmanaged ShopDsrBean that holds realmObject's current values. It returns null
     * when realmObject is null or when currentDepth exceeds maxDepth, for example depth 2 with
     * maxDepth 1. The cache records the shallowest depth at which each source was copied, so one
     * source yields one unmanaged object.
     */
    public static ShopDsrBean createDetachedCopy(ShopDsrBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShopDsrBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShopDsrBean();
            // Recorded with the current depth so that a later, shallower encounter can be told
            // apart from a deeper one.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the copy is already complete.
                // Example: minDepth 1 and currentDepth 3 return the cached object.
                return (ShopDsrBean) cachedObject.object;
            } else {
                // Seen before only at a deeper level, so the same object is refilled and its
                // minDepth lowered. Example: minDepth 3 and currentDepth 1 set minDepth to 1.
                unmanagedObject = (ShopDsrBean) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Deep copy of all fields.
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        // All fields, the key included, go through the plain ShopDsrBean setters, so the
        // key-change guard of this proxy's realmSet$type does not apply to them.
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$score(realmObject.realmGet$score());
        unmanagedObject.realmSet$level(realmObject.realmGet$level());
        unmanagedObject.realmSet$levelText(realmObject.realmGet$levelText());
        unmanagedObject.realmSet$levelTextColor(realmObject.realmGet$levelTextColor());
        unmanagedObject.realmSet$levelBackgroundColor(realmObject.realmGet$levelBackgroundColor());
        unmanagedObject.realmSet$tmallLevelTextColor(realmObject.realmGet$tmallLevelTextColor());
        unmanagedObject.realmSet$tmallLevelBackgroundColor(realmObject.realmGet$tmallLevelBackgroundColor());

        return unmanagedObject;
    }

    /**
     * Writes object into the table through raw native calls without creating a proxy, and returns
     * its row index. An object already managed by a Realm with the same path is left as it is, and
     * its row index is returned. Otherwise the row with a matching 'type' is reused or created
     * with that key, and all eight other columns are overwritten, nulls included.
     */
    public static long insertOrUpdate(Realm realm, ShopDsrBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ShopDsrBean.class);
        // The native pointer lets each column write below go straight to the table.
        long tableNativePtr = table.getNativePtr();
        ShopDsrBeanColumnInfo columnInfo = (ShopDsrBeanColumnInfo) realm.getSchema().getColumnInfo(ShopDsrBean.class);
        long pkColumnIndex = columnInfo.typeIndex;
        String primaryKeyValue = object.realmGet$type();
        long rowIndex;
        if (primaryKeyValue == null) {
            // A null key matches the row whose key cell is null.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key already set, so the writes below only touch the non-key
            // columns.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the field writes, mapping the source object to its row index.
        cache.put(object, rowIndex);

        String titleValue = object.realmGet$title();
        if (titleValue != null) {
            // The final false marks this as an ordinary write, not a default value. A null field
            // clears the cell instead of keeping the old content, so a reused row ends up matching
            // the object exactly.
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, titleValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String scoreValue = object.realmGet$score();
        if (scoreValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scoreIndex, rowIndex, scoreValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scoreIndex, rowIndex, false);
        }
        String levelValue = object.realmGet$level();
        if (levelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelIndex, rowIndex, levelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelIndex, rowIndex, false);
        }
        String levelTextValue = object.realmGet$levelText();
        if (levelTextValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelTextIndex, rowIndex, levelTextValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelTextIndex, rowIndex, false);
        }
        String levelTextColorValue = object.realmGet$levelTextColor();
        if (levelTextColorValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelTextColorIndex, rowIndex, levelTextColorValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelTextColorIndex, rowIndex, false);
        }
        String levelBackgroundColorValue = object.realmGet$levelBackgroundColor();
        if (levelBackgroundColorValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.levelBackgroundColorIndex, rowIndex, levelBackgroundColorValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.levelBackgroundColorIndex, rowIndex, false);
        }
        String tmallLevelTextColorValue = object.realmGet$tmallLevelTextColor();
        if (tmallLevelTextColorValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tmallLevelTextColorIndex, rowIndex, tmallLevelTextColorValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tmallLevelTextColorIndex, rowIndex, false);
        }
        String tmallLevelBackgroundColorValue = object.realmGet$tmallLevelBackgroundColor();
        if (tmallLevelBackgroundColorValue != null) {
            // Same null-or-string choice as for every column above.
            Table.nativeSetString(tableNativePtr, columnInfo.tmallLevelBackgroundColorIndex, rowIndex, tmallLevelBackgroundColorValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tmallLevelBackgroundColorIndex, rowIndex, false);
        }
        // Returns the row index whether the row was found or newly created.
        return rowIndex;
    }

    /**
     * Overwrites the row behind realmObject with all nine values of newObject and returns
     * realmObject. The key is written too. From copyOrUpdate this runs only after the row was
     * found by that same key, so the key value written matches the stored one.
     */
    static ShopDsrBean update(Realm realm, ShopDsrBeanColumnInfo columnInfo, ShopDsrBean realmObject, ShopDsrBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ShopDsrBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // Add all fields
        builder.addString(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addString(columnInfo.titleIndex, newObject.realmGet$title());
        builder.addString(columnInfo.scoreIndex, newObject.realmGet$score());
        builder.addString(columnInfo.levelIndex, newObject.realmGet$level());
        builder.addString(columnInfo.levelTextIndex, newObject.realmGet$levelText());
        builder.addString(columnInfo.levelTextColorIndex, newObject.realmGet$levelTextColor());
        builder.addString(columnInfo.levelBackgroundColorIndex, newObject.realmGet$levelBackgroundColor());
        builder.addString(columnInfo.tmallLevelTextColorIndex, newObject.realmGet$tmallLevelTextColor());
        builder.addString(columnInfo.tmallLevelBackgroundColorIndex, newObject.realmGet$tmallLevelBackgroundColor());

        // Writes the collected values over the existing row instead of inserting a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first, so no getter runs on an object that is not valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output when type is "a" and every other field is null: ShopDsrBean =
        // proxy[{type:a},{title:null},...,{tmallLevelBackgroundColor:null}].
        StringBuilder stringBuilder = new StringBuilder("ShopDsrBean = proxy[");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{score:");
        stringBuilder.append(realmGet$score() != null ? realmGet$score() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{level:");
        stringBuilder.append(realmGet$level() != null ? realmGet$level() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{levelText:");
        stringBuilder.append(realmGet$levelText() != null ? realmGet$levelText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{levelTextColor:");
        stringBuilder.append(realmGet$levelTextColor() != null ? realmGet$levelTextColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{levelBackgroundColor:");
        stringBuilder.append(realmGet$levelBackgroundColor() != null ? realmGet$levelBackgroundColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tmallLevelTextColor:");
        stringBuilder.append(realmGet$tmallLevelTextColor() != null ? realmGet$tmallLevelTextColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tmallLevelBackgroundColor:");
        stringBuilder.append(realmGet$tmallLevelBackgroundColor() != null ? realmGet$tmallLevelBackgroundColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity is the row's position, made up of Realm path, table name and row index, not the
        // field values; this keeps it consistent with equals below.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; for row index 5 this term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a plain ShopDsrBean with equal field values never equals a
        // proxy.
        if (o == null || com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy.class != o.getClass()) return false;

        com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy aShopDsrBean = (com_app_yx_core_bean_convert_ShopDsrBeanRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aShopDsrBean.proxyState.getRealm$realm().getPath();
        // Null-safe comparison of the two Realm paths.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShopDsrBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies bound to the same row of the same table in the same file are equal even when
        // they are different instances.
        return proxyState.getRow$realm().getIndex() == aShopDsrBean.proxyState.getRow$realm().getIndex();
    }
}
