/*
 * Supplies ClientFlags by wrapping a new ClientFlagsFactory in zzeg and passing it to c0_2.a; get
 * forwards to that supplier, and c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ClientFlags;
import analytics.internal.ClientFlagsFactory;
import analytics.internal.ValueSupplier;

public final class g1_2 implements ValueSupplier {

    public static g1_2 c = new g1_2();

    public final ValueSupplier<ClientFlags> b;

    public g1_2() {
        b = c0_2.a(
                new zzeg<>(new ClientFlagsFactory()));
    }

    @Override
    public final Object get() {
        return b.get();
    }
}
