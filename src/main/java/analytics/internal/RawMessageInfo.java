/*
 * Message info built from a default instance, an encoded info string and its objects; the
 * constructor decodes a flags value from the start of the string, and bits of that value answer
 * isInitialized and getSyntax.
 */
package analytics.internal;

public final class RawMessageInfo implements LiteMessageView {
  public final MessageLite defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    // The flags are encoded at the start of the info string, 13 bits per char while chars are >= 0xD800.
    char first = info.charAt(0);
    if (first < 55296) {
      this.flags = first;
      return;
    }
    // E.g. chars 0xE005 then 0x0003: the first contributes 5, then 5 | (3 << 13) gives flags
    // 24581.
    int value = first & 8191;
    int shift = 13;
    int index = 1;
    while (true) {
      int next = index + 1;
      char charAt = info.charAt(index);
      if (charAt >= 55296) {
        value |= (charAt & 8191) << shift;
        shift += 13;
        index = next;
      } else {
        this.flags = value | (charAt << shift);
        return;
      }
    }
  }

  @Override
  public final boolean isInitialized() { return (this.flags & 2) == 2; }

  @Override
  public final MessageLite getDefaultInstance() {
    return this.defaultInstance;
  }

  @Override
  public final int getSyntax() {
    // Bit 1 set gives syntax 1 and clear gives 2; bit 2 separately drives isInitialized.
    if ((this.flags & 1) == 1) {
      return 1;
    }
    return 2;
  }
}
