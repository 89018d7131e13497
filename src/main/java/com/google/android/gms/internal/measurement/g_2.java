/*
 * Defines a message type with shared default zzh, handed to i0_2.q when the class loads, and a
 * builder a_2 that starts from it. o picks its case through k_2.a and returns a new message, a
 * builder, message info, the default, a lazily created parser, or a fixed value. u sets presence
 * bit 1 together with the name zzd, and x reads bit 8.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.MessageLiteOrBuilder;
import analytics.internal.Parser;
import analytics.internal.RawMessageInfo;

public final class g_2 extends i0_2<g_2, g_2.a_2> implements MessageLiteOrBuilder {

    private static final g_2 zzh;

    private static volatile Parser<g_2> zzi;

    static {
        zzh = new g_2();
        i0_2.q(g_2.class, zzh);
    }

    private int zzc;
    private int zzg;
    private boolean zze;
    private String zzd = "";
    private boolean zzf;

    public static void u(g_2 config, String name) {
        // Throws NullPointerException for a null name before zzc or zzd change; otherwise zzc 8,
        // for example, becomes 9.
        name.getClass();
        config.zzc |= 1;
        config.zzd = name;
    }

    public static g_2 z() {
        return zzh;
    }

    public final String t() {
        return this.zzd;
    }

    public final boolean v() {
        return this.zze;
    }

    public final boolean w() {
        return this.zzf;
    }

    public final boolean x() {
        return (this.zzc & 8) != 0;
    }

    public final int y() {
        return this.zzg;
    }

    @Override
    public final Object o(int method) {
        switch (k_2.a[method - 1]) {
            case 1:
                return new g_2();
            case 2:
                return new g_2.a_2();
            case 3:
                return new RawMessageInfo(zzh, "", new Object[]{"", "", "", "", ""});
            case 4:
                return zzh;
            case 5:
                Parser<g_2> parser = zzi;
                if (parser == null) {
                    // Double-checked locking on the volatile zzi ensures that one parser is
                    // created and published to all threads.
                    synchronized (g_2.class) {
                        parser = zzi;
                        if (parser == null) {
                            parser = new i0_2.a_2<>();
                            zzi = parser;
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

    public static final class a_2 extends i0_2.b_2<g_2, g_2.a_2> implements MessageLiteOrBuilder {

        public a_2() {
            super(g_2.zzh);
        }

        /**
         * Both accessors forward to t and y on the builder's c field.
         */
        public final String o() {
            return this.c.t();
        }

        public final int p() {
            return this.c.y();
        }
    }
}
