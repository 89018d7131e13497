package com.google.android.gms.internal.measurement;

import analytics.internal.FeatureFlag;
import analytics.internal.FeatureFlagFactory;
import analytics.internal.ValueSupplier;

public final class s1_2 implements ValueSupplier {
    public static s1_2 c = new s1_2();
    public final ValueSupplier<FeatureFlag> b = c0_2.a(new zzeg<>(new FeatureFlagFactory()));

    // Reads the flag and always reports true.
    public static boolean a() {
        ((FeatureFlag) c.zza()).isEnabled();
        return true;
    }

    @Override
    public final Object zza() {
        return (FeatureFlag) this.b.zza();
    }
}
