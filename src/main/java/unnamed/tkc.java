/*
 * Blank and not-blank checks for strings: null, empty and whitespace-only text count as blank.
 */
package unnamed;

public final class tkc {
    private tkc() {
    }

    public static boolean c(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean f(String text) {
        return !c(text);
    }
}
