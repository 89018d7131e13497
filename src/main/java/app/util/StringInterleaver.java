/*
 * Merges two strings by alternating their characters, starting with the first string, and supplies
 * a boolean flag through get().
 */
package app.util;

import com.google.android.gms.internal.measurement.h1_2;

import analytics.internal.BooleanProvider;

import java.util.List;

import suppliers.MapQueries;
import analytics.internal.ValueSupplier;

/**
 *  Helper class for intertwining two strings
 */
public class StringInterleaver implements ValueSupplier {

    public static final StringInterleaver INSTANCE = new StringInterleaver();

    public static String interleave(String str1, String str2) {
        // str1 must be the same length as str2 or exactly one character longer, else
        // IllegalArgumentException is thrown. For example, "abc" and "xy" give "axbyc", while "ab"
        // and "xyz" are rejected.
        if (str1.length() - str2.length() < 0 || str1.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str1.length() + str2.length());
        for (int i = 0; i < str1.length(); i++) {
            sb.append(str1.charAt(i));
            if (str2.length() > i)
                sb.append(str2.charAt(i));
        }
        return sb.toString();
    }
    
    @Override
    public Object get() {
        List unused = MapQueries.ALL;
        return ((BooleanProvider) h1_2.c.get()).isEnabled();
    }
}
