/*
 * Supplies measurement flags: since c0_2.a passes a zzeg through unwrapped, each get returns the
 * MeasurementFlagsDefault created together with this object, cast to MeasurementFlags.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.MeasurementFlagsDefault;
import analytics.internal.ValueSupplier;

import measurement.MeasurementFlags;

public final class k1_2 implements ValueSupplier {
    public static k1_2 c = new k1_2();
    public final ValueSupplier<MeasurementFlags> b = c0_2.a(new zzeg<>(new MeasurementFlagsDefault()));

    @Override
    public final Object get() {
        return (MeasurementFlags) this.b.get();
    }
}
