// Stand-in for Realm Java's io.realm.ProxyState (Realm's native core cannot load here); used only
// by ShopDsrBean's generated proxy.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * The Realm and row a proxy object is bound to, and whether it is still being built.
 */
public final class ProxyState<E extends RealmModel> {
    /**
     * The constructor keeps no reference to its model, unlike Realm's.
     */
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    /**
     * @param model the proxy this state belongs to
     */
    public ProxyState(E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }
}
