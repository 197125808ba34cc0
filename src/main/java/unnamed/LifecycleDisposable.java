/*
 * Detaches the lifecycle observer that getObserver in MainRootScreenKt registered: dispose passes
 * the same observer back to the holder's lifecycle through removeObserver.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDisposable implements DisposableEffectResult {
    final LifecycleOwner holder;
    final LifecycleEventObserver observer;

    public LifecycleDisposable(LifecycleOwner holder, LifecycleEventObserver observer) {
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.holder.getLifecycle().removeObserver(this.observer);
    }
}
