package com.google.android.gms.internal.measurement;

import java.util.logging.Logger;

/**
 * Writes into a byte array of exactly the size given up front.
 */
public final class e0_2 {
    public final byte[] b;
    public final zzhi.a_2 a;

    /**
     * Creates an instance that's ready to accept the given number of bytes.
     */
    public e0_2(int size) {
        b = new byte[size];
        // Reads zzhi.b, which initialises zzhi.
        Logger logger = zzhi.b;
        a = new zzhi.a_2(b, size);
    }

    /**
     * Finishes writing and returns the buffer.
     *
     * @throws IllegalStateException if fewer bytes were written than the size passed to {@link
     *                               #e0_2(int)}.
     */
    public final zzgp a() {
        zzhi.a_2 writer = a;
        if (writer.e - writer.f != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new zzgz(b);
    }
}
