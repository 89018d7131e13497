package com.google.android.gms.internal.measurement;

/**
 * The Java types of message fields that need their own handling: text, bytes and messages.
 */
public enum zzil {
    STRING, BYTE_STRING, MESSAGE
}
