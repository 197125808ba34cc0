/*
 * Stand-in for Tencent's MMKV, whose real library runs only on Android's native code: a small
 * working key-value store with the calls this app makes. Each store is one file under the app's
 * files/mmkv folder, rewritten on every change, so a value written through one instance reads back
 * through a new one.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps string and string-set values per key in memory, loading them from the store's file when
 * opened and rewriting the whole file on each change as a count of entries, each a key, then -1
 * and one text for a string or an item count and that many texts for a set.
 */
public class MMKV {
    private static File rootDir;
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            for (int count = in.readInt(); count > 0; count--) {
                String key = in.readUTF();
                int size = in.readInt();
                if (size < 0) {
                    values.put(key, readText(in));
                } else {
                    Set<String> set = new LinkedHashSet<>();
                    for (int i = 0; i < size; i++) {
                        set.add(readText(in));
                    }
                    values.put(key, set);
                }
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Each call loads its own copy from the file, unlike MMKV, where instances with one ID
        // share one store, so a write through one instance is not seen by another already open,
        // whose next write overwrites it.
        return new MMKV(new File(rootDir, mmapID));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key) {
        Object value = values.get(key);
        return value instanceof Set ? new LinkedHashSet<>((Set<String>) value) : null;
    }

    public synchronized boolean encode(String key, String value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new LinkedHashSet<>(value));
    }

    public synchronized void removeValueForKey(String key) {
        put(key, null);
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        synchronized (MMKV.class) {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.writeInt(values.size());
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    out.writeUTF(entry.getKey());
                    if (entry.getValue() instanceof String) {
                        out.writeInt(-1);
                        writeText(out, (String) entry.getValue());
                    } else {
                        Set<?> set = (Set<?>) entry.getValue();
                        out.writeInt(set.size());
                        for (Object item : set) {
                            writeText(out, (String) item);
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    // writeUTF stops at 64 KB, and a match history can be longer.
    private static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readText(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
