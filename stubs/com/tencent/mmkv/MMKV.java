/*
 * Stand-in for Tencent's MMKV key-value store (served, but its native library can't load on this
 * JVM): a real key-value store, one file per id under the root directory given to initialize(),
 * rewritten on each change and read back on first use. It keeps MMKV's API: encode/decode*, and
 * the SharedPreferences and Editor methods.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1 << 0;
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final byte T_BOOL = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_DOUBLE = 5,
            T_STRING = 6, T_SET = 7, T_BYTES = 8;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(String root) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    /**
     * The cryptKey is dropped here, so nothing is encrypted, unlike MMKV, which encrypts the store
     * with that key.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * Mode and cryptKey are ignored in this stub. Each id gets one cached, unencrypted instance in
     * this process, and MULTI_PROCESS_MODE shares nothing between processes as MMKV's does.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- encode / decode ----

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }
    public synchronized int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public synchronized long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public synchronized float decodeFloat(String key, float defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public synchronized double decodeDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public synchronized String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }
    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = values.get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        values.keySet().removeAll(Arrays.asList(keys));
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /**
     * Empty in this stub, because save has already written each change before it returns. close
     * also leaves the instance cached in instances and usable, whereas MMKV's close releases it.
     */
    public void sync() { }
    public void async() { }
    public void close() { }

    // ---- SharedPreferences ----

    @Override
    public synchronized Map<String, ?> getAll() {
        // Returns a copy of every entry here. MMKV's getAll instead throws
        // UnsupportedOperationException and points callers to allKeys().
        return new HashMap<>(values);
    }

    @Override
    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }

    @Override
    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }

    @Override
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }

    @Override
    public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }

    @Override
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    @Override
    public boolean contains(String key) { return containsKey(key); }

    @Override
    public Editor edit() { return this; }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    // ---- SharedPreferences.Editor ----

    @Override
    public Editor putString(String key, String value) { encode(key, value); return this; }

    @Override
    public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }

    @Override
    public Editor putInt(String key, int value) { encode(key, value); return this; }

    @Override
    public Editor putLong(String key, long value) { encode(key, value); return this; }

    @Override
    public Editor putFloat(String key, float value) { encode(key, value); return this; }

    @Override
    public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }

    @Override
    public Editor remove(String key) { removeValueForKey(key); return this; }

    @Override
    public Editor clear() { clearAll(); return this; }

    @Override
    public boolean commit() { return true; }

    @Override
    public void apply() { }

    // ---- storage ----

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    /**
     * The layout is this stub's own: a count, then key, type byte and value for each entry. It is
     * not MMKV's mmap format with its crc file, and any read error leaves the store empty instead
     * of raising.
     */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                Object v;
                switch (type) {
                    case T_BOOL: v = in.readBoolean(); break;
                    case T_INT: v = in.readInt(); break;
                    case T_LONG: v = in.readLong(); break;
                    case T_FLOAT: v = in.readFloat(); break;
                    case T_DOUBLE: v = in.readDouble(); break;
                    case T_STRING: v = readString(in); break;
                    case T_SET: {
                        int m = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < m; j++) set.add(readString(in));
                        v = set;
                        break;
                    }
                    case T_BYTES: {
                        byte[] b = new byte[in.readInt()];
                        in.readFully(b);
                        v = b;
                        break;
                    }
                    default: throw new IOException("bad type " + type);
                }
                values.put(key, v);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean save() {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buf);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
                else if (v instanceof String) { out.writeByte(T_STRING); writeString(out, (String) v); }
                else if (v instanceof Set) {
                    Set<String> set = (Set<String>) v;
                    out.writeByte(T_SET);
                    out.writeInt(set.size());
                    for (String s : set) writeString(out, s);
                } else {
                    byte[] b = (byte[]) v;
                    out.writeByte(T_BYTES);
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
            out.flush();
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                buf.writeTo(fos);
            }
            return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
        } catch (IOException e) {
            return false;
        }
    }

    // writeUTF is limited to 64 KB, so strings are stored as length + UTF-8 bytes.
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, java.nio.charset.StandardCharsets.UTF_8);
    }
}
