// Stand-in for Realm Java's io.realm.exceptions.RealmException (Realm's native core cannot load here).
package io.realm.exceptions;

/**
 * A failure inside Realm.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
