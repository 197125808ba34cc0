/*
 * Reports a problem that the caller goes on past: the message is logged as a warning.
 */
package unnamed;

import java.util.logging.Logger;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        Logger.getLogger("Diagnostics").warning(message);
    }
}
