/*
 * Treats an int as in range exactly when zzbv$zzd.zza.zza returns non-null for it.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.EnumChecker;

public final class f_2 implements EnumChecker {

    public static final f_2 a = new f_2();

    @Override
    public final boolean isInRange(int value) {
        return zzbv$zzd.zza.zza(value) != null;
    }
}
