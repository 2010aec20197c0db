// Stand-in for Realm Java's io.realm.internal.OsSchemaInfo (Realm's native core cannot load here);
// used only by ShopDsrBean's generated proxy.
package io.realm.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The schemas of all model classes of a Realm, by class name.
 */
public class OsSchemaInfo {
    /**
     * A Java map here; Realm holds a native schema.
     */
    private final Map<String, OsObjectSchemaInfo> objectSchemaInfos = new HashMap<>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemaInfoList) {
        for (OsObjectSchemaInfo info : objectSchemaInfoList) {
            objectSchemaInfos.put(info.getClassName(), info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return objectSchemaInfos.get(className);
    }
}
