// Stand-in for Realm Java's io.realm.RealmList (Realm's native core cannot load here).
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a Realm model. In this in-memory Realm it is a plain list that is stored with the
 * object that holds it.
 */
public class RealmList<E> extends ArrayList<E> {
}
