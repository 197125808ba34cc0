/*
 * Base of MyApp in Hilt's pattern: the application holds the program's component, from which the
 * activities take theirs. Nothing is injected, so the program builds the component itself.
 */
package unnamed;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class bk5 extends Application implements GeneratedComponentManager<Object> {
    private final AppComponent component = new AppComponent();

    @Override
    public final Object generatedComponent() {
        return component;
    }
}
