/*
 * Serves a RolloutFlagApi through b, built by c0_2.a over a zzeg wrapping a new RolloutFlag; a()
 * reaches it through the shared instance c and calls isEnabled on it.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.RolloutFlagApi;
import analytics.internal.RolloutFlag;
import analytics.internal.ValueSupplier;

public final class s1_2 implements ValueSupplier {
    public static s1_2 c = new s1_2();
    public final ValueSupplier<RolloutFlagApi> b = c0_2.a(new zzeg<>(new RolloutFlag()));

    // Reads the flag and always reports true.
    public static boolean a() {
        ((RolloutFlagApi) c.get()).isEnabled();
        return true;
    }

    @Override
    public final Object get() {
        return (RolloutFlagApi) this.b.get();
    }
}
