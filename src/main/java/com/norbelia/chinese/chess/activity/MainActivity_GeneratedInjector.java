/*
 * Injector of MainActivity (Hilt's generated-injector pattern); d injects the activity.
 */
package unnamed;

import com.norbelia.chinese.chess.activity.MainActivity;

public interface ax6 {
    void d(MainActivity activity);
}
