/*
 * Each instance builds b from c0_2.a over a zzeg wrapping a new AndroidIdDeleteFlag, and get hands
 * back b's value; c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.AndroidIdDeleteFlag;
import analytics.internal.BooleanFlag;
import analytics.internal.ValueSupplier;

public final class r0 implements ValueSupplier {
    public static r0 c = new r0();
    public final ValueSupplier<BooleanFlag> b = c0_2.a(new zzeg<>(new AndroidIdDeleteFlag()));

    @Override
    public final Object get() {
        return (BooleanFlag) this.b.get();
    }
}
