/*
 * Static helpers for lite messages. They provide a shared UTF-8 charset and a shared empty byte
 * array, merge two messages of the same type through a builder, and hash long and boolean fields.
 * The static block builds the empty array and checks its length.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.zzij;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoUtil {

    public static final byte[] EMPTY_BYTES;

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int length = EMPTY_BYTES.length;
        if (length < 0)
            throw new IllegalArgumentException(zzij.zzb());
        if (0 + length > Integer.MAX_VALUE)
            throw new IllegalArgumentException(zzij.zza());
    }


    /**
     * Uses obj only to get a builder through newBuilderForType. obj1 must be an instance of the
     * class of the builder's b object, otherwise IllegalArgumentException is thrown before
     * anything is merged.
     */
    public static Object mergeMessages(Object obj, Object obj1) {
        ProtoMessage builder = ((MessageLite)obj).newBuilderForType();
        MessageLite other = (MessageLite)obj1;
        MessageBuilder messagebuilder = (MessageBuilder)builder;
        i0_2.b_2 generatedBuilder = (i0_2.b_2)messagebuilder;
        if(!generatedBuilder.b.getClass().isInstance(other))
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        return generatedBuilder.j((i0_2)(MessageLiteImpl)other).m();
    }
    /**
     * Folds the high 32 bits into the low ones, as Long.hashCode does; e.g. (1L<<32)|5 hashes to
     * 5^1 = 4.
     */
    public static int hashLong(long l) {
        return (int)(l ^ l >>> 32);
    }

    /**
     * Gives 1231 for true and 1237 for false, the same values as Boolean.hashCode.
     */
    public static int hashBoolean(boolean flag) {
        if(flag)
        {
            return 1231;
        } else
        {
            return 1237;
        }
    }
}
