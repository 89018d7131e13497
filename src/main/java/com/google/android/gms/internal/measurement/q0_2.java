package com.google.android.gms.internal.measurement;

import analytics.internal.Config5;
import analytics.internal.ValidateParamNamesFlag;
import analytics.internal.ValueSupplier;

public final class q0_2 implements ValueSupplier {
    public static q0_2 c = new q0_2();
    public final ValueSupplier<Config5> b = c0_2.a(new zzeg<>(new ValidateParamNamesFlag()));

    @Override
    public final Object zza() {
        return (Config5) this.b.zza();
    }
}
