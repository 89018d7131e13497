/*
 * Defines a batch message type with shared default zzm, handed to i0_2.q when the class loads, and
 * a builder a_2 built from it. It keeps four list fields, zzg, zzh, zzi and zzl, plus strings and
 * scalars whose presence is tracked as bits in zzc, with w reading bit 1 and y reading bit 2.
 * Static helpers change a given message directly: u empties zzi, and v replaces one element of
 * zzh, copying the list first when needed. o dispatches through k_2.a in the same way as the other
 * message types.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.EmptyLists;
import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.ProtoList;
import analytics.internal.RawMessageInfo;

import java.util.List;

public final class h_2 extends i0_2<h_2, h_2.a_2> implements MessageLiteOrBuilder {

    private static final h_2 zzm;

    private static volatile Parser<h_2> zzn;

    static {
        zzm = new h_2();
        i0_2.q(h_2.class, zzm);
    }

    private int zzc;
    private int zzf;
    private boolean zzk;
    private long zzd;
    private ProtoList<i_2> zzg = (ProtoList<i_2>) (ProtoList) EmptyLists.EMPTY;
    /**
     * The other lists start from zzg, so all four share the one EMPTY instance until they are
     * replaced; this is why v checks isModifiable before writing.
     */
    private ProtoList<z_2> zzl = (ProtoList<z_2>) (ProtoList) zzg;
    private ProtoList<com.google.android.gms.internal.measurement.a_2> zzi = (ProtoList<com.google.android.gms.internal.measurement.a_2>) (ProtoList) zzg;
    private ProtoList<g_2> zzh = (ProtoList<g_2>) (ProtoList) zzg;
    private String zze = "";
    private String zzj = "";

    public static h_2.a_2 E() {
        return (h_2.a_2) zzm.r();
    }

    public static h_2 F() {
        return zzm;
    }

    public static h_2 G() {
        // Returns the same object as F; the builder uses this one.
        return zzm;
    }

    public static void u(h_2 batch) {
        // Replaces the list rather than clearing it, so a shared list held elsewhere is left
        // unchanged.
        batch.zzi = (ProtoList<com.google.android.gms.internal.measurement.a_2>) (ProtoList) EmptyLists.EMPTY;
    }

    public static void v(h_2 batch, int index, g_2 item) {
        ProtoList<g_2> items = batch.zzh;
        // Shared or immutable lists are copied before they are changed.
        if (!items.isModifiable()) {
            batch.zzh = i0_2.m(items);
        }
        // set replaces rather than appends, so index has to name an existing element of zzh.
        batch.zzh.set(index, item);
    }

    public final List<i_2> A() {
        return this.zzg;
    }

    public final List<com.google.android.gms.internal.measurement.a_2> C() {
        return this.zzi;
    }

    public final boolean D() {
        return this.zzk;
    }

    public final int B() {
        return this.zzh.size();
    }

    /**
     * t and B both read zzh directly, so t's index is bounded by B.
     */
    public final g_2 t(int index) {
        return this.zzh.get(index);
    }

    public final boolean w() {
        return (this.zzc & 1) != 0;
    }

    public final long x() {
        return this.zzd;
    }

    public final boolean y() {
        return (this.zzc & 2) != 0;
    }

    public final String z() {
        return this.zze;
    }

    @Override
    public final Object o(int method) {
        switch (k_2.a[method - 1]) {
            case 1:
                return new h_2();
            case 2:
                return new h_2.a_2();
            case 3:
                return new RawMessageInfo(zzm, "", new Object[]{"", "", "", "", "", i_2.class, "", g_2.class, "", com.google.android.gms.internal.measurement.a_2.class, "", "", "", z_2.class});
            case 4:
                return zzm;
            case 5:
                Parser<h_2> parser = zzn;
                if (parser == null) {
                    synchronized (h_2.class) {
                        parser = zzn;
                        if (parser == null) {
                            parser = new i0_2.a_2<>();
                            zzn = parser;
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

    public static final class a_2 extends i0_2.b_2<h_2, h_2.a_2> implements MessageLiteOrBuilder {

        public a_2() {
            super(h_2.G());
        }
    }
}
