/*
 * Wraps another Provider so that its get() result is computed once and reused: get() reads the volatile
 * value without locking, and calls the synchronized computeValue() only while the value is still
 * UNSET.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    private static final Object UNSET = new Object();
    private volatile Object value = UNSET;
    private volatile Provider delegate;

    private static <T> T checkSame(T current, T result) {
        if (current != UNSET && current != (result)) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
        }
        return result;
    }

    private ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    private synchronized Object computeValue() {
        Object current = this.value;
        if (current != UNSET) {
            return current;
        } else {
            Object result = this.delegate.get();
            // A reentrant get() on the same thread during delegate.get() may already have stored a
            // different object, which then throws.
            this.value = checkSame(this.value, result);
            this.delegate = null;
            return result;
        }
    }

    public static Provider of(Provider provider) {
        Preconditions.checkNotNull(provider);
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @Override
    public Object get() {
        Object current = this.value;
        return current == UNSET ? computeValue() : current;
    }
}
