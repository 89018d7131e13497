/*
 * Each instance builds b by passing a zzeg around a new NumericFlagDefault to c0_2.a; get returns
 * b's value, and c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.NumericFlagDefault;
import analytics.internal.NumericFlagValue;
import analytics.internal.ValueSupplier;

public final class u0_2 implements ValueSupplier {
    public static u0_2 c = new u0_2();
    public final ValueSupplier<NumericFlagValue> b = c0_2.a(new zzeg<>(new NumericFlagDefault()));

    @Override
    public final Object get() {
        return (NumericFlagValue) this.b.get();
    }
}
