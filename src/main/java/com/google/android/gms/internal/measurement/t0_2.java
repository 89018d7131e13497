/*
 * get returns the N5Value from b, which c0_2.a builds over a zzeg holding a new N5Factory; c is a
 * shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.N5Factory;
import analytics.internal.N5Value;
import analytics.internal.ValueSupplier;

public final class t0_2 implements ValueSupplier {
    public static t0_2 c = new t0_2();
    public final ValueSupplier<N5Value> b = c0_2.a(new zzeg<>(new N5Factory()));

    @Override
    public final Object get() {
        return (N5Value) this.b.get();
    }
}
