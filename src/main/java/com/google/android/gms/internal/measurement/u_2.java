/*
 * Holds two strings, two longs, a float and a double, with bits in zzc marking which are set.
 * Setters store a value and OR in its bit, clearers mask the bit out and reset the value, and
 * getters read values and test bits. a_2 chains three setters on its inherited c, and o serves
 * instances, a_2, the default zzj and one lazily built parser.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.RawMessageInfo;

import java.util.Objects;

public final class u_2 extends i0_2<u_2, u_2.a_2> implements MessageLiteOrBuilder {
    private static final u_2 zzj = new u_2();
    private static volatile Parser<u_2> zzk;
    /**
     * Bits in zzc as the helpers use them: 1 zzd, 2 zze, 4 zzf, 8 zzg, 32 zzi.
     */
    private String zze = "";
    private long zzg;
    private String zzf = "";
    // Presence bits of the optional fields.
    private int zzc;
    private float zzh;
    private long zzd;
    private double zzi;

    static {
        // Runs after zzj is created, since static initialisers follow text order, and passes the
        // class and zzj to i0_2.q.
        i0_2.q(u_2.class, zzj);
    }

    public static void A(u_2 configEvent, long value) {
        configEvent.zzc |= 8;
        configEvent.zzg = value;
    }

    public static void B(u_2 configEvent, String value) {
        Objects.requireNonNull(configEvent);
        // Null checks run before the bit or field changes, so a null value leaves the record
        // untouched.
        Objects.requireNonNull(value);
        configEvent.zzc |= 4;
        configEvent.zzf = value;
    }

    public static void D(u_2 configEvent) {
        configEvent.zzc &= -33;
        configEvent.zzi = 0.0;
    }

    public static void t(u_2 configEvent) {
        configEvent.zzc &= -5;
        // Drops bit 4, so E turns false, and zzf goes back to the default instance's value.
        configEvent.zzf = zzj.zzf;
    }

    public static void u(u_2 configEvent, double value) {
        configEvent.zzc |= 32;
        configEvent.zzi = value;
    }

    public static void v(u_2 configEvent, long value) {
        configEvent.zzc |= 1;
        configEvent.zzd = value;
    }

    public static void w(u_2 configEvent, String value) {
        Objects.requireNonNull(configEvent);
        Objects.requireNonNull(value);
        configEvent.zzc |= 2;
        configEvent.zze = value;
    }

    public static void z(u_2 configEvent) {
        // -9 clears bit 8 alone: with zzd, zzf and zzg set, zzc is 13 and becomes 5, so G turns
        // false.
        configEvent.zzc &= -9;
        configEvent.zzg = 0;
    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object o(int i) {
        Parser<u_2> messageLite;
        // i - 1 indexes v.a, so i must be at least 1.
        switch (v.a[i - 1]) {
            case 1:
                return new u_2();
            case 2:
                return new a_2();
            case 3:
                Object[] objArr = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(zzj, "", objArr);
            case 4:
                return zzj;
            case 5:
                Parser<u_2> parser2 = zzk;
                // Only a null read takes the lock, and the field is re-read inside it, so racing
                // threads share one parser.
                if (parser2 == null) {
                    synchronized (u_2.class) {
                        messageLite = zzk;
                        if (messageLite == null) {
                            messageLite = new i0_2.a_2<>();
                            zzk = messageLite;
                        }
                    }
                    parser2 = messageLite;
                }
                return parser2;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static u_2.a_2 K() {
        return (u_2.a_2) zzj.r();
    }

    public static u_2 L() {
        return zzj;
    }

    public final String C() {
        return this.zze;
    }

    public final boolean E() {
        return (this.zzc & 4) != 0;
    }

    public final String F() {
        return this.zzf;
    }

    public final boolean G() {
        return (this.zzc & 8) != 0;
    }

    public final long H() {
        return this.zzg;
    }

    public final boolean I() {
        return (this.zzc & 32) != 0;
    }

    public final double J() {
        return this.zzi;
    }

    public final boolean x() {
        return (this.zzc & 1) != 0;
    }

    public final long y() {
        return this.zzd;
    }

    /**
     * Each setter runs l() and clears d when d is set, then writes through one static helper and
     * returns this: o sets zzd via v, p sets zze via w, and q sets zzg via A.
     */
    public static final class a_2 extends i0_2.b_2<u_2, u_2.a_2> implements MessageLiteOrBuilder {
        public final u_2.a_2 o(long value) {
            if (this.d) {
                l();
                this.d = false;
            }
            u_2.v(this.c, value);
            return this;
        }

        public final u_2.a_2 p(String value) {
            if (this.d) {
                l();
                this.d = false;
            }
            u_2.w(this.c, value);
            return this;
        }

        public final u_2.a_2 q(long value) {
            if (this.d) {
                l();
                this.d = false;
            }
            u_2.A(this.c, value);
            return this;
        }

        public a_2() {
            super(u_2.L());
        }
    }
}
