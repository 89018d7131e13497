package com.google.android.gms.internal.measurement;

/**
 * Lookup table from the kinds listed by i0_2.e_2 to the case numbers used in d_2.o.
 */
public final class e_2 {
    public static final int[] a = new int[i0_2.e_2.a().length];

    static {
        try {
            a[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            a[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            a[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            a[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            a[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            a[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            a[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
