/*
 * Contract for a lite message that can be serialized: it reports its size, writes itself to an
 * output, returns its default instance and hands out builders through newBuilderForType or
 * toBuilder.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.zzgp;
import com.google.android.gms.internal.measurement.zzhi;

import java.io.IOException;

public interface MessageLite extends MessageLiteOrBuilder {

    public abstract zzgp getDefaultInstance();

    public abstract int getSerializedSize();

    public abstract ProtoMessage newBuilderForType();

    public abstract ProtoMessage toBuilder();

    public abstract void writeTo(zzhi output) throws IOException;
}
