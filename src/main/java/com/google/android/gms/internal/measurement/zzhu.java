package com.google.android.gms.internal.measurement;

/**
 * How a message field holds its values: one value, a list, or a map.
 */
public enum zzhu {
    SCALAR, VECTOR, MAP
}
