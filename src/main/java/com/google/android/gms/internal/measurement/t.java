/*
 * Holds an int zzd, marked present by bit 1 of zzc, and a list of longs zze. u stores the int and
 * sets the bit; v appends longs after replacing a list whose isMutable is false with i0_2.n's
 * result. The getters read the bit, the int, the list, its size and single longs, and o serves
 * instances, a_2, the default zzf and one shared parser.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.LongArrayList;
import analytics.internal.LongList;
import analytics.internal.Lists;
import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.MutableArrayBase;
import analytics.internal.Parser;
import analytics.internal.RawMessageInfo;

import java.util.List;

public final class t extends i0_2<t, t.a_2> implements MessageLiteOrBuilder {
    private static final t zzf = new t();
    private static volatile Parser<t> zzg;
    /**
     * Bit 1 of zzc marks it set; x returns 0 for a record on which u never ran.
     */
    private int zzd;
    // Presence bits of the optional fields.
    private int zzc;
    private LongList zze = LongArrayList.EMPTY;

    static {
        i0_2.q(t.class, zzf);
    }

    public static void u(t tagEntry, int value) {
        // Sets the bit even for a value of 0, so w then reports true while x returns 0.
        tagEntry.zzc |= 1;
        tagEntry.zzd = value;
    }

    public static void v(t tagEntry, Iterable values) {
        LongList arr = tagEntry.zze;
        // The cast assumes zze is a MutableArrayBase; otherwise ClassCastException is thrown.
        if (!((MutableArrayBase) arr).isMutable) {
            tagEntry.zze = i0_2.n(arr);
        }
        Lists.addAll(values, tagEntry.zze);
    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object o(int i) {
        Parser<t> messageLite;
        // i - 1 indexes v.a, so i must be at least 1.
        switch (v.a[i - 1]) {
            case 1:
                return new t();
            case 2:
                return new a_2();
            case 3:
                Object[] objArr = new Object[]{"", "", ""};
                return new RawMessageInfo(zzf, "", objArr);
            case 4:
                return zzf;
            case 5:
                Parser<t> parser2 = zzg;
                if (parser2 == null) {
                    synchronized (t.class) {
                        messageLite = zzg;
                        if (messageLite == null) {
                            messageLite = new i0_2.a_2<>();
                            zzg = messageLite;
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

    public final int z() {
        // z and t both cast zze to LongArrayList, so either fails with ClassCastException if
        // another LongList is held.
        return ((LongArrayList) this.zze).size;
    }

    public static t.a_2 A() {
        return (t.a_2) zzf.r();
    }

    public static t B() {
        return zzf;
    }

    public final long t(int i) {
        return ((LongArrayList) this.zze).getLong(i);
    }

    public final boolean w() {
        return (this.zzc & 1) != 0;
    }

    public final int x() {
        return this.zzd;
    }

    public final List<Long> y() {
        return this.zze;
    }

    public static final class a_2 extends i0_2.b_2<t, t.a_2> implements MessageLiteOrBuilder {
        public a_2() {
            super(t.B());
        }
    }
}
