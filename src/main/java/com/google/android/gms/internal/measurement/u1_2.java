package com.google.android.gms.internal.measurement;

import analytics.internal.O7Value;
import analytics.internal.SyntheticDataFlag;
import analytics.internal.ValueSupplier;

public final class u1_2 implements ValueSupplier {
    public static u1_2 c = new u1_2();
    public final ValueSupplier<O7Value> b = c0_2.a(new zzeg<>(new SyntheticDataFlag()));

    @Override
    public final Object zza() {
        return (O7Value) this.b.zza();
    }
}
