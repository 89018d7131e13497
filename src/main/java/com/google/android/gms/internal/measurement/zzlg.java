package com.google.android.gms.internal.measurement;

/**
 * The field types of the protocol buffer wire format, in their declared order.
 */
public enum zzlg {
    DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM,
    SFIXED32, SFIXED64, SINT32, SINT64
}
