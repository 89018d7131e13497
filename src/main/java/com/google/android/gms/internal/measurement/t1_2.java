/*
 * get returns the N7Value from b, which c0_2.a builds over a zzeg holding a new N7Factory; c is a
 * shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.N7Factory;
import analytics.internal.N7Value;
import analytics.internal.ValueSupplier;

public final class t1_2 implements ValueSupplier {
    public static t1_2 c = new t1_2();
    public final ValueSupplier<N7Value> b = c0_2.a(new zzeg<>(new N7Factory()));

    @Override
    public final Object get() {
        return (N7Value) this.b.get();
    }
}
