/*
 * Detaches the lifecycle observer that getObserver in MainRootScreenKt registered: dispose passes
 * the same observer back to the holder's lifecycle through d.
 */
package unnamed;

public final class LifecycleDisposable implements DisposableResult {
    final LifecycleHolder holder;
    final androidx.lifecycle.j observer;

    public LifecycleDisposable(LifecycleHolder holder, androidx.lifecycle.j observer) {
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.holder.getLifecycle().d(this.observer);
    }
}
