/*
 * Wraps one repeated field, zzc, a list of r_2 records. v appends to it after replacing a list
 * whose isModifiable is false, and the a_2 builder feeds v the r_2 taken from an r_2.a_2. u
 * returns the list, w and x give a builder and the default zzd, and o serves instances, the
 * builder, the default and one lazily built parser.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.EmptyLists;
import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.ProtoList;
import analytics.internal.RawMessageInfo;

import java.util.List;
import java.util.Objects;

public final class q_2 extends i0_2<q_2, q_2.a_2> implements MessageLiteOrBuilder {
    private static final q_2 zzd = new q_2();
    private static volatile Parser<q_2> zze;
    /**
     * Begins as the EMPTY list that every instance shares, so v checks it before its first add.
     */
    private ProtoList<r_2> zzc = (ProtoList<r_2>) (ProtoList) EmptyLists.EMPTY;

    static {
        i0_2.q(q_2.class, zzd);
    }

    public static void v(q_2 recordBatch, r_2 value) {
        Objects.requireNonNull(recordBatch);
        ProtoList<r_2> arr = recordBatch.zzc;
        // A list reporting itself unmodifiable is replaced with i0_2.m's result first, so the add
        // does not go to it.
        if (!arr.isModifiable()) {
            recordBatch.zzc = i0_2.m(arr);
        }
        recordBatch.zzc.add(value);
    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object o(int i) {
        Parser<q_2> messageLite;
        // i - 1 indexes v.a, so an i below 1 throws ArrayIndexOutOfBoundsException before any case
        // runs.
        switch (v.a[i - 1]) {
            case 1:
                return new q_2();
            case 2:
                return new a_2();
            case 3:
                Object[] objArr = new Object[]{"", r_2.class};
                return new RawMessageInfo(zzd, "", objArr);
            case 4:
                return zzd;
            case 5:
                Parser<q_2> parser2 = zze;
                // Only a null read takes the lock, and the field is read again inside it, so two
                // racing threads end up sharing one parser.
                if (parser2 == null) {
                    synchronized (q_2.class) {
                        messageLite = zze;
                        if (messageLite == null) {
                            messageLite = new i0_2.a_2<>();
                            zze = messageLite;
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

    public static q_2.a_2 w() {
        return (q_2.a_2) zzd.r();
    }

    public static q_2 x() {
        return zzd;
    }

    // Always returns the first element; the index is not used.
    public final r_2 t(int i) {
        return this.zzc.get(0);
    }

    public final List<r_2> u() {
        // Returns the field itself; after v swaps zzc, a list fetched earlier no longer shows
        // later adds.
        return this.zzc;
    }

    public static final class a_2 extends i0_2.b_2<q_2, q_2.a_2> implements MessageLiteOrBuilder {
        public final q_2.a_2 o(r_2.a_2 builder) {
            if (this.d) {
                l();
                this.d = false;
            }
            // builder.n() runs on each call and its result, cast to r_2, is stored; the builder
            // itself is not kept.
            q_2.v(this.c, (r_2) builder.n());
            return this;
        }

        public a_2() {
            super(q_2.x());
        }
    }
}
