/*
 * One stored text per target, kept for the life of the process: read(target) reads it,
 * write(target, text) replaces it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryStore {
    private static final ConcurrentHashMap<String, String> TEXTS = new ConcurrentHashMap<>();

    private MemoryStore() {
    }

    public static String read(String target) {
        return TEXTS.get(target);
    }

    public static void write(String target, String text) {
        TEXTS.put(target, text);
    }
}
