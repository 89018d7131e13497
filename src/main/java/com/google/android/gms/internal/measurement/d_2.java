/*
 * Defines a message type whose shared default instance zzj is built and handed to i0_2.q when the
 * class loads, and whose builder a_2 starts from that default. The o dispatcher picks its case
 * through e_2.a and returns a new message, a new builder, message info, the default, a lazily
 * created parser, or a fixed value. Field presence is kept as bits in zzc: u reads bit 1, t sets
 * bit 2 together with zze, and A reads bit 32.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.RawMessageInfo;

public final class d_2 extends i0_2<d_2, d_2.a_2> implements MessageLiteOrBuilder {

    private static final com.google.android.gms.internal.measurement.d_2 zzj;

    private static volatile Parser<com.google.android.gms.internal.measurement.d_2> zzk;

    static {
        zzj = new com.google.android.gms.internal.measurement.d_2();
        i0_2.q(com.google.android.gms.internal.measurement.d_2.class, zzj);
    }

    private boolean zzh;
    private int zzc;
    private com.google.android.gms.internal.measurement.c_2 zzf;
    private boolean zzg;
    private boolean zzi;
    private int zzd;
    private String zze = "";

    public static a_2 C() {
        return (a_2) zzj.r();
    }

    public static com.google.android.gms.internal.measurement.d_2 D() {
        return zzj;
    }

    /**
     * Sets bit 2 together with the name so that w and the presence bits agree; for example zzc 1
     * becomes 3.
     */
    public static void t(com.google.android.gms.internal.measurement.d_2 device, String name) {
        device.zzc |= 2;
        device.zze = name;
    }

    public final boolean A() {
        return (this.zzc & 32) != 0;
    }

    public final boolean B() {
        return this.zzi;
    }

    public final boolean u() {
        return (this.zzc & 1) != 0;
    }

    public final int v() {
        return this.zzd;
    }

    public final String w() {
        return this.zze;
    }

    public final com.google.android.gms.internal.measurement.c_2 x() {
        // An unset zzf is null, so x substitutes c_2.C() instead of returning null.
        com.google.android.gms.internal.measurement.c_2 config = this.zzf;
        return config == null ? com.google.android.gms.internal.measurement.c_2.C() : config;
    }

    public final boolean y() {
        return this.zzg;
    }

    public final boolean z() {
        return this.zzh;
    }

    @Override
    public final Object o(int method) {
        // e_2.a is indexed by method minus 1; for example method 4 reads e_2.a[3], which is 1, and
        // yields a new d_2, while a slot left at 0 falls to the default and throws.
        switch (com.google.android.gms.internal.measurement.e_2.a[method - 1]) {
            case 1:
                return new com.google.android.gms.internal.measurement.d_2();
            case 2:
                return new a_2();
            case 3:
                return new RawMessageInfo(zzj, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return zzj;
            case 5:
                Parser<com.google.android.gms.internal.measurement.d_2> parser = zzk;
                if (parser == null) {
                    // Re-reading zzk under the class lock keeps two threads from each installing a
                    // parser, and zzk being volatile lets other threads see the one that was
                    // stored.
                    synchronized (com.google.android.gms.internal.measurement.d_2.class) {
                        parser = zzk;
                        if (parser == null) {
                            parser = new i0_2.a_2<>();
                            zzk = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class a_2 extends i0_2.b_2<com.google.android.gms.internal.measurement.d_2, a_2> implements MessageLiteOrBuilder {

        public a_2() {
            super(zzj);
        }
    }
}
