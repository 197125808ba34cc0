/*
 * One stored text per target, kept for the life of the process: a(target) reads it, b(target,
 * text) replaces it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class hmc {
    private static final ConcurrentHashMap<String, String> TEXTS = new ConcurrentHashMap<>();

    private hmc() {
    }

    public static String a(String target) {
        return TEXTS.get(target);
    }

    public static void b(String target, String text) {
        TEXTS.put(target, text);
    }
}
