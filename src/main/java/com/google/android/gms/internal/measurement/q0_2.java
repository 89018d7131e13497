/*
 * Each instance builds b by passing a zzeg around a new ValidateParamNamesFlag to c0_2.a; get
 * returns b's value, and c holds one shared instance.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ParamNameValidationFlags;
import analytics.internal.ValidateParamNamesFlag;
import analytics.internal.ValueSupplier;

public final class q0_2 implements ValueSupplier {
    public static q0_2 c = new q0_2();
    public final ValueSupplier<ParamNameValidationFlags> b = c0_2.a(new zzeg<>(new ValidateParamNamesFlag()));

    @Override
    public final Object get() {
        return (ParamNameValidationFlags) this.b.get();
    }
}
