/*
 * Per-type operations on messages: writing to a FieldWriter, merging from the bytes between
 * position and limit or from another message, equality, hashing, sizing, freezing, creating and
 * checking initialization.
 */
package analytics.internal;

import java.io.IOException;

public interface MessageSchema<T> {

  void writeTo(T message, FieldWriter writer) throws IOException;

  void mergeFrom(
      T message,
      byte[] data,
      int position,
      int limit,
      DecoderState extensionRegistry)
      throws IOException;

  void mergeFields(T message, T other);

  boolean equals(T message, T other);

  int hashCode(T message);

  int getSerializedSize(T message);

  void makeImmutable(T message);

  T newInstance();

  boolean isInitialized(T message);
}
