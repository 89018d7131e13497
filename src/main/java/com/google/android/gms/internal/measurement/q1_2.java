/*
 * Each instance builds b by passing a zzeg around a new LogEventAndBundleV2Flag to c0_2.a; get
 * returns b's value, and c holds one shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.EventBundleLoggingFlags;
import analytics.internal.LogEventAndBundleV2Flag;
import analytics.internal.ValueSupplier;

public final class q1_2 implements ValueSupplier {
    public static q1_2 c = new q1_2();
    public final ValueSupplier<EventBundleLoggingFlags> b = c0_2.a(new zzeg<>(new LogEventAndBundleV2Flag()));

    @Override
    public final Object get() {
        return (EventBundleLoggingFlags) this.b.get();
    }
}
