/*
 * Supplies SessionsFlags by wrapping a new ClientSessionsFlagsImpl in zzeg and passing it to
 * c0_2.a; the static a resets the value it gets from the shared instance c and always reports
 * true.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ClientSessionsFlagsImpl;
import analytics.internal.SessionsFlags;
import analytics.internal.ValueSupplier;

public final class e1_2 implements ValueSupplier {

    public static e1_2 c = new e1_2();

    public final ValueSupplier<SessionsFlags> b;

    public e1_2() {
        b = c0_2.a(
                new zzeg<>(new ClientSessionsFlagsImpl()));
    }

    public static boolean a() {
        ((SessionsFlags) c.get()).reset();
        return true;
    }

    @Override
    public final Object get() {
        return b.get();
    }
}
