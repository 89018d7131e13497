/*
 * Makes a supplier ask its delegate at most once: a returns zzeg and Memoizing suppliers as they
 * are, and wraps any other in Memoizing, which caches the first result.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

import analytics.internal.ValueSupplier;

/**
 * Suppliers that remember the first value.
 */
public final class c0_2 {

    /**
     * Asks delegate once, on the first get, and returns that value from then on.
     */
    public static <T> ValueSupplier<T> a(final ValueSupplier<T> delegate) {
        if (delegate instanceof Memoizing || delegate instanceof zzeg) {
            return delegate;
        }
        return new Memoizing<>(delegate);
    }

    static final class Memoizing<T> implements ValueSupplier<T>, Serializable {
        transient volatile ValueSupplier<T> delegate;
        transient volatile boolean initialized;
        transient T value;

        Memoizing(ValueSupplier<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T get() {
            // Double-checked locking: initialized is volatile and written after value, so a thread
            // that reads true also sees value; if delegate.get throws, initialized stays false and
            // the next get asks again.
            if (!initialized) {
                synchronized (this) {
                    if (!initialized) {
                        T t = delegate.get();
                        value = t;
                        initialized = true;
                        delegate = null;
                        return t;
                    }
                }
            }
            return value;
        }
    }

    private c0_2() {
    }
}
