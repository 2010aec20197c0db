// Part of the in-memory stand-in for Realm Java (Realm's native core cannot load here).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The objects of one Realm name, a list per model class, and the results and objects observed on
 * them. Everything runs on the main looper, one transaction at a time.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private final List<RealmResults<?>> observedResults = new ArrayList<>();
    private final List<RealmObject> observedObjects = new ArrayList<>();
    // Model classes read or written since the running transaction began.
    private final Set<Class<?>> touched = new HashSet<>();

    static synchronized RealmStore of(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    List<RealmModel> table(Class<?> clazz) {
        touched.add(clazz);
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Runs the transaction. On success the observers of the classes it touched are told; on failure
     * every list and every object is put back as it was, and the error is returned.
     */
    Throwable execute(Realm.Transaction transaction, Realm realm) {
        Map<Class<?>, List<RealmModel>> savedTables = new HashMap<>();
        Map<RealmModel, RealmModel> savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                savedValues.put(object, copy(object));
            }
        }
        touched.clear();
        try {
            transaction.execute(realm);
        } catch (Throwable error) {
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmModel, RealmModel> entry : savedValues.entrySet()) {
                copyValues(entry.getValue(), entry.getKey());
                ((RealmObject) entry.getKey()).store = this;
                ((RealmObject) entry.getKey()).valid = true;
            }
            return error;
        }
        Set<Class<?>> changed = new HashSet<>(touched);
        for (RealmResults<?> results : new ArrayList<>(observedResults)) {
            if (changed.contains(results.modelClass()) && holds(observedResults, results)) {
                results.update();
            }
        }
        for (RealmObject object : new ArrayList<>(observedObjects)) {
            if (changed.contains(object.getClass()) && holds(observedObjects, object)) {
                object.notifyListeners();
            }
        }
        return null;
    }

    /**
     * Stores a copy of the object, or with update, writes its values into the stored object of the
     * same primary key. Returns the stored object.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E insert(E object, boolean update) {
        if (((RealmObject) object).store == this) {
            return object;
        }
        List<RealmModel> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = read(key, object);
            for (RealmModel stored : table) {
                if (Objects.equals(read(key, stored), id)) {
                    if (!update) {
                        throw new RealmException("Primary key value already exists: " + id);
                    }
                    copyValues(object, stored);
                    return (E) stored;
                }
            }
        }
        E stored = copy(object);
        ((RealmObject) stored).store = this;
        table.add(stored);
        return stored;
    }

    void delete(Class<?> clazz) {
        for (RealmModel object : table(clazz)) {
            release((RealmObject) object);
        }
        table(clazz).clear();
    }

    void remove(RealmObject object) {
        table(object.getClass()).remove(object);
        release(object);
    }

    private static void release(RealmObject object) {
        object.store = null;
        object.valid = false;
    }

    void observe(RealmResults<?> results) {
        if (!holds(observedResults, results)) {
            observedResults.add(results);
        }
    }

    void forget(RealmResults<?> results) {
        observedResults.removeIf(observed -> observed == results);
    }

    void observe(RealmObject object) {
        if (!holds(observedObjects, object)) {
            observedObjects.add(object);
        }
    }

    /**
     * By identity: two results with the same rows are still two observers.
     */
    private static boolean holds(List<?> list, Object item) {
        for (Object held : list) {
            if (held == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * A closed Realm's results and findFirstAsync objects are no longer told of changes.
     */
    void forget(BaseRealm realm) {
        observedResults.removeIf(results -> results.realm() == realm);
        observedObjects.removeIf(object -> object.query != null && object.query.realm == realm);
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create an object of " + clazz.getName(), e);
        }
    }

    /**
     * An unmanaged object with the same values; list fields are copied too.
     */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        copyValues(object, copy);
        return copy;
    }

    private static void copyValues(Object from, Object to) {
        for (Field field : fields(from.getClass())) {
            Object value = read(field, from);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.addAll((RealmList<?>) value);
                value = list;
            }
            try {
                field.set(to, value);
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot write " + field, e);
            }
        }
    }

    static Object value(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return read(field, object);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The stored fields of a model class: those of the class and its superclasses below RealmObject,
     * without static, transient and compiler-made ones.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
