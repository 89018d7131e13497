/*
 * Each instance builds b from c0_2.a over a zzeg wrapping a new CleanupOnExitFlag, and get hands
 * back b's value; c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.CleanupOnExitFlag;
import analytics.internal.SchedulerFlag;
import analytics.internal.ValueSupplier;

public final class r1_2 implements ValueSupplier {
    public static r1_2 c = new r1_2();
    public final ValueSupplier<SchedulerFlag> b = c0_2.a(new zzeg<>(new CleanupOnExitFlag()));

    @Override
    public final Object get() {
        return (SchedulerFlag) this.b.get();
    }
}
