/*
 * Builds two lookup tables indexed by enum ordinal: zzil maps BYTE_STRING, MESSAGE and STRING to
 * 1, 2 and 3, and zzhu maps MAP, VECTOR and SCALAR to 1, 2 and 3; every other constant keeps 0.
 */
package com.google.android.gms.internal.measurement;

public final class h0_2 {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzil = new int[zzil.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzhu;

    static {
        // Each assignment sits in its own try, so a missing constant raises NoSuchFieldError only
        // for that slot and leaves it 0 while the rest still fill.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzil[zzil.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzil[zzil.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzil[zzil.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$measurement$zzhu = new int[zzhu.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzhu[zzhu.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzhu[zzhu.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzhu[zzhu.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
