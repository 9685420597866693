/**
 * Stand-in for the Realm database SDK (the real one needs native code and a bytecode plugin):
 * keeps the model objects of each configuration in its file under the app's files dir, one
 * field-name/value record per object, and gives back new objects filled from those records.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.Required;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a configuration's objects as a map from class name to records of field name and value,
 * read from its file on creation and again at beginTransaction, and written back whole at
 * commitTransaction as the schema version and then the Java-serialized map, through a .tmp file
 * renamed over it. Writes must run beginTransaction, copyToRealm, commitTransaction in that order.
 */
public class Realm {
    private static Context appContext;

    private final RealmConfiguration config;
    /** class name -> records (field name -> value), in insertion order. */
    private LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> data;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration config) {
        this.config = config;
        this.data = load(config);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized File filesDir() {
        if (appContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return appContext.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call builds a new instance with its own copy of the data, unlike Realm, which hands
        // out a cached, reference-counted instance per thread.
        return new Realm(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        data = load(config);
        inTransaction = true;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        checkInSchema(clazz);
        LinkedHashMap<String, Object> record = new LinkedHashMap<>();
        try {
            for (Field f : fields(clazz)) {
                Object v = f.get(object);
                if (v == null && f.isAnnotationPresent(Required.class)) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
                }
                record.put(f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        data.computeIfAbsent(clazz.getName(), k -> new ArrayList<>()).add(record);
        // Gives an unmanaged copy whose later changes are not stored, unlike Realm, which returns
        // a managed object.
        return fromRecord(clazz, record);
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed if the Realm is not in a write transaction.");
        }
        save(config, data);
        inTransaction = false;
    }

    public void close() {
        inTransaction = false;
        closed = true;
    }

    <E> List<E> readAll(Class<E> clazz) {
        List<E> out = new ArrayList<>();
        List<LinkedHashMap<String, Object>> records = data.get(clazz.getName());
        if (records != null) {
            for (Map<String, Object> r : records) {
                out.add(fromRecord(clazz, r));
            }
        }
        return out;
    }

    private <E> E fromRecord(Class<E> clazz, Map<String, Object> record) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            E obj = c.newInstance();
            for (Field f : fields(clazz)) {
                if (record.containsKey(f.getName())) {
                    f.set(obj, record.get(f.getName()));
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInSchema(Class<?> clazz) {
        if (!config.classes.isEmpty() && !config.classes.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>> load(RealmConfiguration config) {
        File f = config.file;
        if (f.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                long version = in.readLong();
                if (version == config.schemaVersion) {
                    return (LinkedHashMap<String, ArrayList<LinkedHashMap<String, Object>>>) in.readObject();
                }
                if (!config.deleteIfMigrationNeeded) {
                    throw new IllegalStateException("Migration is required: schema version " + version
                            + " on disk, " + config.schemaVersion + " configured.");
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + f, e);
            }
            f.delete();
        }
        return new LinkedHashMap<>();
    }

    private static void save(RealmConfiguration config, Object data) {
        File f = config.file;
        File tmp = new File(f.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeLong(config.schemaVersion);
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + f, e);
        }
        if (!tmp.renameTo(f)) {
            throw new IllegalStateException("Cannot write " + f);
        }
    }
}
