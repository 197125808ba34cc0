/*
 * The program's component: MainActivity has no injected fields, so injecting it sets nothing.
 */
package unnamed;

import com.norbelia.chinese.chess.activity.MainActivity;

final class AppComponent implements ax6 {
    @Override
    public void d(MainActivity activity) {
    }
}
