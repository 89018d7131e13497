/*
 * Holds a map from a_2 keys, each a container object plus a field number, to i0_2.f_2 entries. a
 * fills b with the empty shared registry d on first use, using double-checked locking, and returns
 * it.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class f0_2 {

    public static final f0_2 d = new f0_2(true);
    public static volatile f0_2 b;
    public static volatile f0_2 c;
    public final Map<a_2, i0_2.f_2<?, ?>> a;

    public f0_2() {
        a = new HashMap<>();
    }

    // Creates a registry without any extensions.
    public f0_2(boolean empty) {
        // The flag is ignored; Collections.emptyMap rejects puts, so this registry stays empty.
        this.a = Collections.emptyMap();
    }

    public static f0_2 a() {
        f0_2 local = b;
        if (local == null) {
            synchronized (f0_2.class) {
                local = b;
                if (local == null) {
                    local = d;
                    b = local;
                }
            }
        }
        return local;
    }

    public static final class a_2 {
        public final Object a;
        public final int b;

        public a_2(Object container, int fieldNumber) {
            this.a = container;
            this.b = fieldNumber;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof a_2)) {
                return false;
            }
            a_2 that = (a_2) obj;
            // Compares containers by reference, so two distinct but equal containers with the same
            // number are different keys.
            return this.a == that.a && this.b == that.b;
        }

        @Override
        public final int hashCode() {
            // Uses identityHashCode to match the reference equality; for example identity 2 and
            // field 5 give 131075.
            return (System.identityHashCode(this.a) * 65535) + this.b;
        }
    }
}
