package com.google.android.gms.internal.measurement;

import analytics.internal.EmptyLists;
import analytics.internal.LongArrayList;
import analytics.internal.LongList;
import analytics.internal.Lists;
import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.MutableArrayBase;
import analytics.internal.Parser;
import analytics.internal.ProtoList;
import analytics.internal.RawMessageInfo;

import java.util.List;
import java.util.Objects;

/**
 * Groups four repeated fields: zze, a list of m_2; zzf, a list of t; and zzc and zzd, lists of
 * longs. Helpers that add or remove first replace a list not open to change with the result of
 * i0_2.m for a ProtoList, judged by isModifiable, or i0_2.n for a LongList, judged by the
 * isMutable field of MutableArrayBase; A and v instead reset a long list to LongArrayList.EMPTY.
 * Getters return the lists, their sizes and single elements, and o serves instances, a_2, the
 * default zzg and one shared parser.
 */
public final class s_2 extends i0_2<s_2, s_2.a_2> implements MessageLiteOrBuilder {
    /**
     * Default instance; M and N both return it and a_2 starts from it.
     */
    private static final s_2 zzg = new s_2();
    private static volatile Parser<s_2> zzh;
    private ProtoList<m_2> zze = (ProtoList<m_2>) (ProtoList) EmptyLists.EMPTY;
    /**
     * zzc and zzd start as LongArrayList.EMPTY, shared by every instance, so C and x check
     * isMutable before adding.
     */
    private LongList zzc = LongArrayList.EMPTY;
    private ProtoList<t> zzf = (ProtoList<t>) (ProtoList) EmptyLists.EMPTY;
    private LongList zzd = LongArrayList.EMPTY;

    static {
        i0_2.q(s_2.class, zzg);
    }

    public static void A(s_2 eventBatch) {
        Objects.requireNonNull(eventBatch);
        // Replaces the reference rather than emptying the old list, so a list fetched earlier
        // through D keeps its elements.
        eventBatch.zzd = LongArrayList.EMPTY;
    }

    public static void B(s_2 eventBatch, int index) {
        ProtoList<t> arr = eventBatch.zzf;
        // The swap comes before remove, so the removal by index never goes to a list reporting
        // itself unmodifiable.
        if (!arr.isModifiable()) {
            eventBatch.zzf = i0_2.m(arr);
        }
        eventBatch.zzf.remove(index);
    }

    public static void C(s_2 eventBatch, Iterable values) {
        LongList arr = eventBatch.zzd;
        // The cast assumes each LongList held here is a MutableArrayBase; any other implementation
        // throws ClassCastException.
        if (!((MutableArrayBase) arr).isMutable) {
            eventBatch.zzd = i0_2.n(arr);
        }
        Lists.addAll(values, eventBatch.zzd);
    }

    public static void E(s_2 eventBatch, Iterable values) {
        ProtoList<m_2> arr = eventBatch.zze;
        if (!arr.isModifiable()) {
            eventBatch.zze = i0_2.m(arr);
        }
        Lists.addAll(values, eventBatch.zze);
    }

    public static void G(s_2 eventBatch, Iterable values) {
        ProtoList<t> arr = eventBatch.zzf;
        if (!arr.isModifiable()) {
            eventBatch.zzf = i0_2.m(arr);
        }
        Lists.addAll(values, eventBatch.zzf);
    }

    public static void v(s_2 eventBatch) {
        Objects.requireNonNull(eventBatch);
        eventBatch.zzc = LongArrayList.EMPTY;
    }

    public static void w(s_2 eventBatch, int index) {
        ProtoList<m_2> arr = eventBatch.zze;
        if (!arr.isModifiable()) {
            eventBatch.zze = i0_2.m(arr);
        }
        // Same swap-then-remove order as B, applied to zze.
        eventBatch.zze.remove(index);
    }

    public static void x(s_2 eventBatch, Iterable values) {
        LongList arr = eventBatch.zzc;
        if (!((MutableArrayBase) arr).isMutable) {
            eventBatch.zzc = i0_2.n(arr);
        }
        Lists.addAll(values, eventBatch.zzc);
    }

    public final int F() {
        // Reads LongArrayList's size field directly, so zzd must be a LongArrayList here or the
        // cast throws ClassCastException.
        return ((LongArrayList) this.zzd).size;
    }

    // Dispatches the generated-message operations by their id.
    @Override
    public final Object o(int i) {
        Parser<s_2> messageLite;
        // i - 1 indexes v.a, so i must be at least 1.
        switch (v.a[i - 1]) {
            case 1:
                return new s_2();
            case 2:
                return new a_2();
            case 3:
                Object[] objArr = new Object[]{"", "", "", m_2.class, "", t.class};
                return new RawMessageInfo(zzg, "", objArr);
            case 4:
                return zzg;
            case 5:
                Parser<s_2> parser2 = zzh;
                // A null read takes the lock and re-reads the field, so racing threads share one
                // parser.
                if (parser2 == null) {
                    synchronized (s_2.class) {
                        messageLite = zzh;
                        if (messageLite == null) {
                            messageLite = new i0_2.a_2<>();
                            zzh = messageLite;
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

    public final int y() {
        return ((LongArrayList) this.zzc).size;
    }

    public static s_2.a_2 L() {
        return (s_2.a_2) zzg.r();
    }

    public static s_2 M() {
        return zzg;
    }

    public static s_2 N() {
        return zzg;
    }

    /**
     * Returns the field itself: adds made through C show here only while no swap has replaced zzd
     * since it was fetched.
     */
    public final List<Long> D() {
        return this.zzd;
    }

    public final List<m_2> H() {
        return this.zze;
    }

    public final int I() {
        return this.zze.size();
    }

    public final List<t> J() {
        return this.zzf;
    }

    public final int K() {
        return this.zzf.size();
    }

    public final m_2 t(int index) {
        return this.zze.get(index);
    }

    public final List<Long> u() {
        return this.zzc;
    }

    public final t z(int index) {
        return this.zzf.get(index);
    }

    /**
     * Declares no setters of its own; it is built from the default that N returns.
     */
    public static final class a_2 extends i0_2.b_2<s_2, s_2.a_2> implements MessageLiteOrBuilder {
        public a_2() {
            super(s_2.N());
        }
    }
}
