/*
 * Contract that turns the slice of data at offset and length into a byte array.
 */
package analytics.internal;

public interface ByteArrayProcessor {
  byte[] process(byte[] data, int offset, int length);
}
