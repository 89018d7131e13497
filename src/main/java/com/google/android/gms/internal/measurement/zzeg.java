/*
 * Supplies one fixed instance; two zzeg objects are equal and hash alike when their instances are,
 * and c0_2.a passes a zzeg through without caching it.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

import analytics.internal.ValueSupplier;

/**
 * A supplier of one given instance.
 */
public final class zzeg<T> implements ValueSupplier<T>, Serializable {

    public final T instance;

    public zzeg(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        // Two null instances compare equal.
        return o instanceof zzeg && java.util.Objects.equals(instance, ((zzeg<?>) o).instance);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(instance);
    }
}
