/*
 * The program's component: MainActivity has no injected fields, so injecting it sets nothing.
 */
package unnamed;

import com.norbelia.chinese.chess.activity.MainActivity;
import com.norbelia.chinese.chess.activity.MainActivity_GeneratedInjector;

public final class AppComponent implements MainActivity_GeneratedInjector {
    @Override
    public void injectMainActivity(MainActivity activity) {
    }
}
