/**
 * Stand-in for the MMKV SDK (key-value store; the real one is native Android code): one store
 * per id, kept as a typed key-value file under the app's files dir ("mmkv/<id>") and shared by
 * every caller that opens the same id. Parcelables are kept as their parcel bytes.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", 1);
    }

    /**
     * The mode argument is ignored. Each process loads its own copy once, when the store is first
     * opened, so MULTI_PROCESS_MODE shares no changes between processes here, unlike MMKV, which
     * keeps multi-process stores in sync.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File f = new File(rootDir, mmapID);
        MMKV kv = OPEN.get(f.getAbsolutePath());
        if (kv == null) {
            kv = new MMKV(f);
            OPEN.put(f.getAbsolutePath(), kv);
        }
        return kv;
    }

    // ---- writing ----

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, long value) { return put(key, value); }

    public boolean encode(String key, float value) { return put(key, value); }

    public boolean encode(String key, String value) { return put(key, value); }

    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    public MMKV putString(String key, String value) { put(key, value); return this; }

    public MMKV putBoolean(String key, boolean value) { put(key, value); return this; }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        int count = 0;
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean || v instanceof Integer || v instanceof Long
                    || v instanceof Float || v instanceof String) {
                synchronized (this) {
                    values.put(e.getKey(), v);
                }
                count++;
            }
        }
        save();
        return count;
    }

    // ---- reading ----

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue() != 0;
        return defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        if (v instanceof Integer || v instanceof Long) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        if (v instanceof String) return (String) v;
        if (v instanceof byte[]) return new String((byte[]) v, StandardCharsets.UTF_8);
        return defaultValue;
    }

    public byte[] decodeBytes(String key) {
        Object v = get(key);
        if (v instanceof byte[]) return ((byte[]) v).clone();
        if (v instanceof String) return ((String) v).getBytes(StandardCharsets.UTF_8);
        return null;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object v = get(key);
        if (!(v instanceof byte[]) || tClass == null) {
            return null;
        }
        byte[] bytes = (byte[]) v;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            @SuppressWarnings("unchecked")
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }

    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    // ---- storage ----

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private boolean put(String key, Object value) {
        synchronized (this) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        return save();
    }

    /**
     * Each write rewrites the whole store to a .tmp file and renames that file over the old one,
     * whereas MMKV itself appends to a memory-mapped file. When saving fails, put still leaves the
     * new value in memory but returns false.
     */
    private synchronized boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) {
                    out.writeByte('Z');
                    out.writeBoolean((Boolean) v);
                } else if (v instanceof Integer) {
                    out.writeByte('I');
                    out.writeInt((Integer) v);
                } else if (v instanceof Long) {
                    out.writeByte('J');
                    out.writeLong((Long) v);
                } else if (v instanceof Float) {
                    out.writeByte('F');
                    out.writeFloat((Float) v);
                } else {
                    byte[] b = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : (byte[]) v;
                    out.writeByte(v instanceof String ? 'S' : 'B');
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }

    private synchronized void load() {
        values.clear();
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                int type = in.readByte();
                switch (type) {
                    case 'Z': values.put(key, in.readBoolean()); break;
                    case 'I': values.put(key, in.readInt()); break;
                    case 'J': values.put(key, in.readLong()); break;
                    case 'F': values.put(key, in.readFloat()); break;
                    default:
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        values.put(key, type == 'S' ? new String(b, StandardCharsets.UTF_8) : b);
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }
}
