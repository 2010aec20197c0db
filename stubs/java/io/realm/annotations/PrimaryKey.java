// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm's native core cannot load here).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field that identifies an object of a Realm model: inserting or updating an object with a key
 * already stored replaces that object's values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
