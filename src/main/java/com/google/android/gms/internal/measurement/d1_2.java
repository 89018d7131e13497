/*
 * Exposes a ClientSessionsFlags value through ValueSupplier: the constructor wraps a new
 * ClientSessionsFlagsImpl in zzeg and passes it to c0_2.a, and get forwards to the result.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ClientSessionsFlags;
import analytics.internal.ClientSessionsFlagsImpl;
import analytics.internal.ValueSupplier;

public final class d1_2 implements ValueSupplier {

    public static d1_2 c = new d1_2();

    public final ValueSupplier<ClientSessionsFlags> b;

    public d1_2() {
        b = c0_2.a(
                new zzeg<>(new ClientSessionsFlagsImpl()));
    }

    @Override
    public final Object get() {
        return b.get();
    }
}
