/*
 * Supplies the list flag value: c0_2.a returns the zzeg unwrapped, so each get yields the
 * ListFlagDefault created along with this object.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ListFlagDefault;
import analytics.internal.ListFlagValue;
import analytics.internal.ValueSupplier;

public final class a1_2 implements ValueSupplier {
    public static a1_2 c = new a1_2();
    public final ValueSupplier<ListFlagValue> b = c0_2.a(new zzeg<>(new ListFlagDefault()));

    @Override
    public final Object get() {
        return (ListFlagValue) this.b.get();
    }
}
