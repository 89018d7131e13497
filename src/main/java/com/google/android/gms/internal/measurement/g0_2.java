/*
 * Adapts ExtensionSchemaBase to messages of type i0_2.d_2, whose zzc field holds their extension
 * set. A lookup builds an f0_2.a_2 key from the default instance and field number and reads the
 * registry's map. Reads, freezing and presence checks go through that zzc field or through d_2.t.
 */
package com.google.android.gms.internal.measurement;

import analytics.internal.ExtensionSchemaBase;
import analytics.internal.FieldSet;
import analytics.internal.MessageLite;

import java.io.IOException;
import java.util.Map;

public final class g0_2 extends ExtensionSchemaBase<i0_2.c_2> {

    @Override
    public final int extensionNumber(Map.Entry<?, ?> entry) {
        i0_2.c_2 key = (i0_2.c_2) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final Object findExtension(f0_2 registry, MessageLite defaultInstance, int fieldNumber) {
        // Returns null when no entry matches, which is every lookup against the empty registry
        // f0_2.d.
        return registry.a.get(
                new f0_2.a_2(defaultInstance, fieldNumber));
    }

    @Override
    public final void serializeExtension(Map.Entry entry) throws IOException {
        i0_2.c_2 key = (i0_2.c_2) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void makeImmutable(Object message) {
        ((i0_2.d_2) message).zzc.makeImmutable();
    }

    @Override
    public final FieldSet<i0_2.c_2> getExtensions(Object message) {
        return ((i0_2.d_2) message).zzc;
    }

    @Override
    public final boolean hasExtensions(MessageLite prototype) {
        return prototype instanceof i0_2.d_2;
    }

    @Override
    public final FieldSet<i0_2.c_2> getMutableExtensions(Object message) {
        return ((i0_2.d_2) message).t();
    }
}
