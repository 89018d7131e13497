/*
 * Models a record of two strings, a long, a float, a double and a nested list of its own type,
 * with bits in zzc marking which scalars are set. Static helpers change a given instance: setters
 * store a value and OR in its bit, clearers mask the bit out and reset the value, and list helpers
 * replace a list whose isModifiable is false before adding. a_2 chains those setters, and o(int)
 * serves instances, a_2, the default zzj and one shared parser.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.EmptyLists;
import analytics.internal.Lists;
import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.ProtoList;
import analytics.internal.RawMessageInfo;

import java.util.List;
import java.util.Objects;

public final class p_2 extends i0_2<p_2, p_2.a_2> implements MessageLiteOrBuilder {
    /**
     * Default instance: Q returns it, a_2 starts from it, and t copies zze from it.
     */
    private static final p_2 zzj = new p_2();
    private static volatile Parser<p_2> zzk;
    // Presence bits of the optional fields.
    private int zzc;
    /**
     * Each scalar pairs with a zzc bit as the helpers use them: 1 zzd, 2 zze, 4 zzf, 8 zzg, 16
     * zzh; the list zzi has no bit.
     */
    private String zzd = "";
    private String zze = "";
    private long zzf;
    private float zzg;
    private double zzh;
    /**
     * Starts as EmptyLists.EMPTY, one object shared by every instance, which is why w and x check
     * isModifiable before adding.
     */
    private ProtoList<p_2> zzi = (ProtoList<p_2>) (ProtoList) EmptyLists.EMPTY;

    static {
        // Static initialisers run in text order, so zzj already exists when it and the class are
        // passed to i0_2.q.
        i0_2.q(p_2.class, zzj);
    }

    public static void B(p_2 measurementRecord) {
        // -5 is every bit except 4, so only zzf's bit drops: a zzc of 7 becomes 3 and H turns
        // false.
        measurementRecord.zzc &= -5;
        measurementRecord.zzf = 0;
    }

    public static void C(p_2 measurementRecord, String value) {
        Objects.requireNonNull(measurementRecord);
        Objects.requireNonNull(value);
        // Both null checks come first, so a null value throws before any bit or field changes.
        measurementRecord.zzc |= 2;
        measurementRecord.zze = value;
    }

    public static void D(p_2 measurementRecord) {
        measurementRecord.zzc &= -17;
        measurementRecord.zzh = 0.0;
    }

    public static void G(p_2 measurementRecord) {
        Objects.requireNonNull(measurementRecord);
        measurementRecord.zzi = (ProtoList<p_2>) (ProtoList) EmptyLists.EMPTY;
    }

    public static void t(p_2 measurementRecord) {
        // -3 clears bit 2, which E reads, and zze goes back to the default instance's value.
        measurementRecord.zzc &= -3;
        measurementRecord.zze = zzj.zze;
    }

    public static void u(p_2 measurementRecord, double value) {
        measurementRecord.zzc |= 16;
        measurementRecord.zzh = value;
    }

    public static void v(p_2 measurementRecord, long value) {
        measurementRecord.zzc |= 4;
        measurementRecord.zzf = value;
    }

    public static void w(p_2 measurementRecord, p_2 value) {
        Objects.requireNonNull(measurementRecord);
        ProtoList<p_2> arr = measurementRecord.zzi;
        // When isModifiable is false, zzi is first replaced by the result of i0_2.m, so the add
        // does not go to a list that reports itself unmodifiable.
        if (!arr.isModifiable()) {
            measurementRecord.zzi = i0_2.m(arr);
        }
        measurementRecord.zzi.add(value);
    }

    public static void x(p_2 measurementRecord, Iterable values) {
        ProtoList<p_2> arr = measurementRecord.zzi;
        if (!arr.isModifiable()) {
            measurementRecord.zzi = i0_2.m(arr);
        }
        Lists.addAll(values, measurementRecord.zzi);
    }

    public static void y(p_2 measurementRecord, String value) {
        Objects.requireNonNull(measurementRecord);
        Objects.requireNonNull(value);
        measurementRecord.zzc |= 1;
        measurementRecord.zzd = value;
    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object o(int i) {
        Parser<p_2> messageLite;
        // i is read as i - 1 into v.a, so an i below 1 or past the table's end throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch (v.a[i - 1]) {
            case 1:
                return new p_2();
            case 2:
                return new a_2();
            case 3:
                Object[] objArr = new Object[]{"", "", "", "", "", "", "", p_2.class};
                return new RawMessageInfo(zzj, "", objArr);
            case 4:
                return zzj;
            case 5:
                Parser<p_2> parser2 = zzk;
                if (parser2 == null) {
                    synchronized (p_2.class) {
                        messageLite = zzk;
                        // Re-read under the lock: if two threads both saw null, the first creates
                        // and stores the parser and the second finds it here, so one parser is
                        // made.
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

    public static p_2.a_2 P() {
        return (p_2.a_2) zzj.r();
    }

    public static p_2 Q() {
        return zzj;
    }

    public final String A() {
        return this.zzd;
    }

    public final boolean E() {
        return (this.zzc & 2) != 0;
    }

    public final String F() {
        return this.zze;
    }

    public final boolean H() {
        return (this.zzc & 4) != 0;
    }

    public final long I() {
        return this.zzf;
    }

    public final boolean J() {
        return (this.zzc & 8) != 0;
    }

    public final float K() {
        return this.zzg;
    }

    public final boolean L() {
        return (this.zzc & 16) != 0;
    }

    public final double M() {
        return this.zzh;
    }

    /**
     * Returns the field, not a copy; once w or x swap zzi for a new list, a list fetched before
     * that no longer sees later adds.
     */
    public final List<p_2> N() {
        return this.zzi;
    }

    public final int O() {
        return this.zzi.size();
    }

    public final boolean z() {
        return (this.zzc & 1) != 0;
    }

    /**
     * Each setter runs l() and clears d when d is set, then applies one static helper to c and
     * returns this: o goes to u, p to v, q to y and r to C.
     */
    public static final class a_2 extends i0_2.b_2<p_2, p_2.a_2> implements MessageLiteOrBuilder {
        public final p_2.a_2 o(double value) {
            if (this.d) {
                l();
                this.d = false;
            }
            p_2.u(this.c, value);
            return this;
        }

        public final p_2.a_2 p(long value) {
            if (this.d) {
                l();
                this.d = false;
            }
            p_2.v(this.c, value);
            return this;
        }

        public final p_2.a_2 q(String value) {
            if (this.d) {
                l();
                this.d = false;
            }
            p_2.y(this.c, value);
            return this;
        }

        public final p_2.a_2 r(String value) {
            if (this.d) {
                l();
                this.d = false;
            }
            p_2.C(this.c, value);
            return this;
        }

        public a_2() {
            super(p_2.Q());
        }
    }
}
