/*
 * Supplies Constants by wrapping a new ConstantsFactory in zzeg and passing it to c0_2.a; get
 * forwards to that supplier, and c is a shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.Constants;
import analytics.internal.ConstantsFactory;
import analytics.internal.ValueSupplier;

public final class f1_2 implements ValueSupplier {

    public static f1_2 c = new f1_2();

    public final ValueSupplier<Constants> b;

    public f1_2() {
        b = c0_2.a(
                new zzeg<>(new ConstantsFactory()));
    }

    @Override
    public final Object get() {
        return b.get();
    }
}
