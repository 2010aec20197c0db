// Stand-in for Realm Java's io.realm.internal.Table: declarations of Realm core's native table,
// which cannot load here. Only ShopDsrBean's generated proxy refers to them; the in-memory
// Realm never does.
package io.realm.internal;

/**
 * A table of Realm core.
 */
public class Table {
    public static final long NO_MATCH = -1;

    /**
     * Native here; with no library loaded a call throws UnsatisfiedLinkError.
     */
    public native long findFirstNull(long columnIndex);

    public native long findFirstString(long columnIndex, String value);

    public native Row getUncheckedRow(long index);

    public native long getNativePtr();

    public native String getName();

    public native void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public native void setNull(long columnIndex, long rowIndex, boolean isDefault);

    public static native long nativeFindFirstNull(long nativeTablePtr, long columnIndex);

    public static native long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value);

    public static native void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault);

    public static native void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault);
}
