/*
 * Each instance builds b by passing a zzeg around a new SyntheticDataFlag to c0_2.a; get returns
 * b's value, and c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.SyntheticDataConfig;
import analytics.internal.SyntheticDataFlag;
import analytics.internal.ValueSupplier;

public final class u1_2 implements ValueSupplier {
    public static u1_2 c = new u1_2();
    public final ValueSupplier<SyntheticDataConfig> b = c0_2.a(new zzeg<>(new SyntheticDataFlag()));

    @Override
    public final Object get() {
        return (SyntheticDataConfig) this.b.get();
    }
}
