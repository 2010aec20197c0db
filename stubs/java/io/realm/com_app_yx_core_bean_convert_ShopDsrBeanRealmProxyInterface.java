// Stand-in for the interface Realm generates for ShopDsrBean, which its proxy implements; Realm's
// native core cannot load here.
package io.realm;

/**
 * The accessors of ShopDsrBean's stored fields, which its proxy overrides.
 */
public interface com_app_yx_core_bean_convert_ShopDsrBeanRealmProxyInterface {
    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$score();

    void realmSet$score(String value);

    String realmGet$level();

    void realmSet$level(String value);

    String realmGet$levelText();

    void realmSet$levelText(String value);

    String realmGet$levelTextColor();

    void realmSet$levelTextColor(String value);

    String realmGet$levelBackgroundColor();

    void realmSet$levelBackgroundColor(String value);

    String realmGet$tmallLevelTextColor();

    void realmSet$tmallLevelTextColor(String value);

    String realmGet$tmallLevelBackgroundColor();

    void realmSet$tmallLevelBackgroundColor(String value);
}
