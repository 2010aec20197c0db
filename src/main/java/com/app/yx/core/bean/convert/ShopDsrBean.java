/*
 * Realm model for one shop rating. Each public getter and setter delegates to a realmGet$ or
 * realmSet$ method that reads or writes the field directly. A Realm proxy subclass overriding
 * those methods would send the same public calls to the database instead. Every field is text,
 * including score and level.
 */
package com.app.yx.core.bean.convert;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One service rating of a shop (type "desc", "serv" or "post"): its title, score, level ("1" high,
 * "0" average, "-1" low), level text and colours. Stored inside a detail's SellerBean. The
 * realmGet$/realmSet$ pairs are the accessors the Realm proxy overrides; the getters
 * and setters go through them, as in a model the Realm plugin has compiled.
 */
public class ShopDsrBean extends RealmObject {
    /**
     * Primary key across the whole Realm, not per seller, so a second seller's rating of the same
     * type maps to the same row as the first.
     */
    @PrimaryKey
    private String type;
    private String title;
    /**
     * Kept as text; a numeric comparison needs parsing first.
     */
    private String score;
    /**
     * Compare as strings: "-1" is text here, not an int.
     */
    private String level;
    private String levelText;
    private String levelTextColor;
    private String levelBackgroundColor;
    /**
     * A separate colour pair from the two above; nothing in this class picks between them.
     */
    private String tmallLevelTextColor;
    private String tmallLevelBackgroundColor;

    /**
     * Going through realmGet$type keeps the getter correct on a proxy; returning the field
     * directly would bypass the proxy's override.
     */
    public String getType() {
        return realmGet$type();
    }

    /**
     * The setter is routed the same way, so on a managed object it only succeeds inside a Realm
     * write transaction.
     */
    public void setType(String type) {
        realmSet$type(type);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getScore() {
        return realmGet$score();
    }

    public void setScore(String score) {
        realmSet$score(score);
    }

    public String getLevel() {
        return realmGet$level();
    }

    public void setLevel(String level) {
        realmSet$level(level);
    }

    public String getLevelText() {
        return realmGet$levelText();
    }

    public void setLevelText(String levelText) {
        realmSet$levelText(levelText);
    }

    /**
     * The colour accessors follow the same delegation; none of them checks or converts the colour
     * text.
     */
    public String getLevelTextColor() {
        return realmGet$levelTextColor();
    }

    public void setLevelTextColor(String levelTextColor) {
        realmSet$levelTextColor(levelTextColor);
    }

    public String getLevelBackgroundColor() {
        return realmGet$levelBackgroundColor();
    }

    public void setLevelBackgroundColor(String levelBackgroundColor) {
        realmSet$levelBackgroundColor(levelBackgroundColor);
    }

    public String getTmallLevelTextColor() {
        return realmGet$tmallLevelTextColor();
    }

    public void setTmallLevelTextColor(String tmallLevelTextColor) {
        realmSet$tmallLevelTextColor(tmallLevelTextColor);
    }

    public String getTmallLevelBackgroundColor() {
        return realmGet$tmallLevelBackgroundColor();
    }

    public void setTmallLevelBackgroundColor(String tmallLevelBackgroundColor) {
        realmSet$tmallLevelBackgroundColor(tmallLevelBackgroundColor);
    }

    /**
     * Reads the plain field, which is what an unmanaged instance sees; a proxy overrides this to
     * read the database.
     */
    public String realmGet$type() {
        return type;
    }

    /**
     * Writes the plain field; on an unmanaged instance nothing is stored until the object is
     * copied into Realm.
     */
    public void realmSet$type(String value) {
        this.type = value;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }

    public String realmGet$score() {
        return score;
    }

    public void realmSet$score(String value) {
        this.score = value;
    }

    public String realmGet$level() {
        return level;
    }

    public void realmSet$level(String value) {
        this.level = value;
    }

    public String realmGet$levelText() {
        return levelText;
    }

    public void realmSet$levelText(String value) {
        this.levelText = value;
    }

    public String realmGet$levelTextColor() {
        return levelTextColor;
    }

    public void realmSet$levelTextColor(String value) {
        this.levelTextColor = value;
    }

    public String realmGet$levelBackgroundColor() {
        return levelBackgroundColor;
    }

    public void realmSet$levelBackgroundColor(String value) {
        this.levelBackgroundColor = value;
    }

    public String realmGet$tmallLevelTextColor() {
        return tmallLevelTextColor;
    }

    public void realmSet$tmallLevelTextColor(String value) {
        this.tmallLevelTextColor = value;
    }

    public String realmGet$tmallLevelBackgroundColor() {
        return tmallLevelBackgroundColor;
    }

    /**
     * The last of the nine field pairs. A new field needs its own realmGet$/realmSet$ pair, plus a
     * public getter and setter that call them, to behave like the rest.
     */
    public void realmSet$tmallLevelBackgroundColor(String value) {
        this.tmallLevelBackgroundColor = value;
    }
}
