/*
 * Supplies BooleanProvider by wrapping a new BooleanProviderImpl in zzeg and passing it to c0_2.a;
 * get forwards to that supplier, and c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.BooleanProvider;
import analytics.internal.BooleanProviderImpl;
import analytics.internal.ValueSupplier;

public final class h1_2 implements ValueSupplier {

    public static h1_2 c = new h1_2();

    public final ValueSupplier<BooleanProvider> b;

    public h1_2() {
        b = c0_2.a(
                new zzeg<>(new BooleanProviderImpl()));
    }

    @Override
    public final Object get() {
        return b.get();
    }
}
