package com.google.android.gms.internal.measurement;

import analytics.internal.O5Factory;
import analytics.internal.O5Value;
import analytics.internal.ValueSupplier;

public final class u0_2 implements ValueSupplier {
    public static u0_2 c = new u0_2();
    public final ValueSupplier<O5Value> b = c0_2.a(new zzeg<>(new O5Factory()));

    @Override
    public final Object zza() {
        return (O5Value) this.b.zza();
    }
}
