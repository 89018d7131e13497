/*
 * Supplies settings flags from a SettingsFlagsDefault made once per object; c0_2.a keeps the zzeg
 * as it is, so get needs no lock or cache.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.SettingsFlagsDefault;
import analytics.internal.ValueSupplier;

import flags.SettingsFlags;

public final class o1_2 implements ValueSupplier {
    public static o1_2 c = new o1_2();
    public final ValueSupplier<SettingsFlags> b = c0_2.a(new zzeg<>(new SettingsFlagsDefault()));

    @Override
    public final Object get() {
        return (SettingsFlags) this.b.get();
    }
}
