/*
 * Schema adapter for unknown fields held as UnknownFieldSetLite. It reads and installs a message's
 * set, appends varints, merges two sets, writes entries to a FieldWriter and computes a cached
 * serialized size. Tags are stored as the field number shifted left three bits, and every reader
 * gets the number back with >>> 3.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.zzgp;
import com.google.android.gms.internal.measurement.zzhi;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSchema extends UnknownFieldSchemaBase
{

    /**
     * The tag is the field number shifted left 3 with zero low bits; e.g. field 2 becomes tag 16.
     */
    @Override
    public final void addVarint(Object obj, int i, long l)
    {
        ((UnknownFieldSetLite)obj).addVarintField(i << 3, l);
    }

    @Override
    public final void writeTo(Object obj, FieldWriter arfieldwriter)
            throws IOException
    {
        ((UnknownFieldSetLite)obj).writeTo(arfieldwriter);
    }

    /**
     * Installs the set in the message's zzb_2 slot, replacing whatever was there.
     */
    @Override
    public final void setToMessage(Object obj1, Object obj)
    {
        UnknownFieldSetLite unknownfieldsetlite = (UnknownFieldSetLite)obj;
        ((i0_2)obj1).zzb_2 = unknownfieldsetlite;
    }

    @Override
    public final void writeFields(Object obj, FieldWriter writer) throws IOException
    {
        UnknownFieldSetLite unknownfieldsetlite = (UnknownFieldSetLite)obj;
        Objects.requireNonNull(unknownfieldsetlite);
        Objects.requireNonNull(writer);
        int i = 0;
        do
        {
            // Walks entries 0 to count-1 in stored order and passes each field number (tag >>> 3)
            // and its value to the writer; an empty set writes nothing.
            if(i >= unknownfieldsetlite.count)
                return;
            int j = unknownfieldsetlite.tags[i];
            Object obj2 = unknownfieldsetlite.objects[i];
            int k = j >>> 3;
            ((FieldWriterImpl)writer).writeField(k, obj2);
            i++;
        } while(true);
    }

    @Override
    public final Object mergeFields(Object obj, Object obj1)
    {
        UnknownFieldSetLite unknownfieldsetlite = (UnknownFieldSetLite)obj;
        UnknownFieldSetLite unknownfieldsetlite1 = (UnknownFieldSetLite)obj1;
        // If the second set equals EMPTY, the first set itself is returned, not a copy; otherwise
        // a new set holds the first set's entries followed by the second's.
        if(unknownfieldsetlite1.equals(UnknownFieldSetLite.EMPTY ))
            obj = unknownfieldsetlite;
        else
        {
            // E.g. counts 2 and 3 give a combined count of 5, with the second set's entries at
            // indexes 2 to 4.
            int i = unknownfieldsetlite.count + unknownfieldsetlite1.count;
            int[] ai = Arrays.copyOf(unknownfieldsetlite.tags, i);
            System.arraycopy(unknownfieldsetlite1.tags, 0, ai, unknownfieldsetlite.count, unknownfieldsetlite1.count);
            Object aobj[] = Arrays.copyOf(unknownfieldsetlite.objects, i);
            System.arraycopy(unknownfieldsetlite1.objects, 0, aobj, unknownfieldsetlite.count, unknownfieldsetlite1.count);
            obj = new UnknownFieldSetLite(i, ai, aobj, true);
        }
        return obj;
    }

    /**
     * Freezes the message's unknown-field set by clearing its isMutable flag.
     */
    @Override
    public final void makeImmutable(Object obj)
    {
        ((i0_2)obj).zzb_2.isMutable = false;
    }

    @Override
    public final int getSerializedSizeOf(Object obj)
    {
        UnknownFieldSetLite unknownfieldsetlite = (UnknownFieldSetLite)obj;
        // Computed once and cached; -1 means not yet computed.
        int size = unknownfieldsetlite.cachedSize;
        // Adds a per-entry size for each entry and stores the total, so later calls skip the loop;
        // every value must be a zzgp or the cast throws.
        if(size == -1)
        {
            size = 0;
            for(int i = 0; i < unknownfieldsetlite.count; i++)
            {
                int k = unknownfieldsetlite.tags[i] >>> 3;
                zzgp value = (zzgp)unknownfieldsetlite.objects[i];
                int l = zzhi.N(8) << 1;
                l += zzhi.M(2, k);
                size += zzhi.w(3, value) + l;
            }
            unknownfieldsetlite.cachedSize = size;
        }

        return size;
    }
    /**
     * Uses the set's own getSerializedSize, not the cached loop above.
     */
    @Override
    public final int getSizeOfFields(Object obj)
    {
        obj = (UnknownFieldSetLite)obj;
        return ((UnknownFieldSetLite) (obj)).getSerializedSize();
    }
    /**
     * New empty set for collecting unknown fields.
     */
    @Override
    public final Object newBuilder()
    {
        return new UnknownFieldSetLite();
    }

    /**
     * Reads back the slot that setToMessage fills.
     */
    @Override
    public final Object toMessageField(Object obj)
    {
        return ((i0_2)obj).zzb_2;
    }

}
