/*
 * Iterates the bytes of a zzgp from index 0 up to the count zza() gave at construction, reading
 * each one through zzb; next boxes each byte and remove is unsupported.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.zzgp;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {
  public final zzgp byteString;
  public int position;
  public final int limit;

  public ByteStringIterator(zzgp byteString) {
    this.byteString = byteString;
    this.position = 0;
    this.limit = byteString.zza();
  }

  public final byte nextByte() {
    int i = this.position;
    // Past the limit this throws NoSuchElementException rather than calling zzb out of range.
    if (i < this.limit) {
      this.position = i + 1;
      return this.byteString.zzb(i);
    }
    throw new NoSuchElementException();
  }

  @Override
  public final boolean hasNext() { return this.position < this.limit; }

  @Override
  public final Object next() {
    return Byte.valueOf(nextByte());
  }

  @Override
  public final void remove() { throw new UnsupportedOperationException(); }
}
