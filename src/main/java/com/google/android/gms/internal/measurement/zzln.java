package com.google.android.gms.internal.measurement;

/**
 * The Java types protocol buffer field values are held in.
 */
public enum zzln {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
