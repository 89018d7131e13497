/*
 * Pairs an event payload's bytes with their encoding as a value object. Both parts must be
 * non-null, and two instances are equal when their encodings are equal and their byte arrays hold
 * the same contents, even if the arrays are not the same object.
 */
package transport;

import java.util.Arrays;

import app.transport.event.Encoding;

/**
 * The bytes of an event payload together with the encoding they are in.
 */
public final class EncodedPayload {

    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncodedPayload)) {
            return false;
        }
        EncodedPayload that = (EncodedPayload) o;
        return encoding.equals(that.encoding) && Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, with the array hashed by content, so equal
        // payloads always hash alike.
        int h = encoding.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(bytes);
        return h;
    }

    @Override
    public String toString() {
        return "EncodedPayload{encoding=" + encoding + ", bytes=[...]}";
    }
}
