/*
 * get returns the K5Value from b, which c0_2.a builds over a zzeg holding a new K5Factory; c is a
 * shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.K5Factory;
import analytics.internal.K5Value;
import analytics.internal.ValueSupplier;

public final class s0 implements ValueSupplier {
    public static s0 c = new s0();
    public final ValueSupplier<K5Value> b = c0_2.a(new zzeg<>(new K5Factory()));

    @Override
    public final Object get() {
        return (K5Value) this.b.get();
    }
}
