/*
 * Caches the first result of a javax.inject Provider behind volatile fields and a lock, so an
 * unscoped provider becomes one that yields a single shared instance.
 */
package inject;

public final class DoubleCheck<T> implements javax.inject.Provider<T> {

    /**
     * A dedicated sentinel rather than null marks the empty state, so a delegate that returns null
     * is still cached and not asked again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object value = UNINITIALIZED;

    public volatile javax.inject.Provider<T> delegate;

    public DoubleCheck(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> wrap(P provider) {
        // An already-wrapped provider is returned as is, so wrapping twice adds no second cache or
        // lock.
        return (provider instanceof DoubleCheck) ? provider : new DoubleCheck<>(provider);
    }

    public static Object checkRecursiveResult(Object object, Object object1) {
        // A set value means delegate.get() re-entered this provider on the same thread, since the
        // lock is reentrant; an identical result is accepted, a different one throws.
        if (object != UNINITIALIZED && object != object1) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + object + " & " + object1 + ". This is likely due to a circular dependency.");
        }
        return object1;
    }

    // Double-checked locking: the delegate is asked only once and released afterwards.
    @Override
    public final T get() {
        // Copying the volatile field into a local means the fast path reads it only once.
        Object value = this.value;
        Object uninitialized = UNINITIALIZED;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = DoubleCheck.this.value;
                if (value == uninitialized) {
                    value = DoubleCheck.this.delegate.get();
                    checkRecursiveResult(DoubleCheck.this.value, value);
                    DoubleCheck.this.value = value;
                    // Dropping the delegate lets it be garbage collected once the value is cached.
                    DoubleCheck.this.delegate = null;
                }
            }
        }
        return (T) value;
    }
}
