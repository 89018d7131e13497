/*
 * String list whose backing ArrayList may hold String, zzgp or byte[] elements and turns them into
 * Strings on read. get decodes and, when the source is well formed, replaces the raw element with
 * the String; mutators check mutability first and bump modCount on structural changes; getRaw and
 * getUnderlyingElements expose undecoded forms so addAll can copy them as they are.
 */
package analytics.internal;

import com.google.android.gms.internal.measurement.zzgp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtoList implements LazyStringList, RandomAccess {
  static {
      new LazyStringArrayList(10).isMutable = false;
  }

  public final ArrayList<Object> elements;

  public LazyStringArrayList(int i) {
    this.elements = new ArrayList<>(i);
  }

  public LazyStringArrayList(ArrayList<Object> arrayList) {
    this.elements = arrayList;
  }

  /**
   * Decodes one raw element without caching it; anything that is not a String or zzgp is cast to
   * byte[], so other types throw ClassCastException.
   */
  public static String asString(Object obj) {
    if (obj instanceof String) {
      return (String) obj;
    }
    if (obj instanceof zzgp) {
      return ((zzgp) obj).zzb();
    }
    return new String((byte[]) obj, ProtoUtil.UTF_8);
  }

  @Override
  public final LazyStringList getUnmodifiableView() {
    // A mutable list is wrapped in an UnmodifiableLazyStringList view; an immutable one is
    // returned itself.
    return this.isMutable ? new UnmodifiableLazyStringList(this) : this;
  }

  @Override
  public final void addByteString(zzgp value) {
    ensureIsMutable();
    this.elements.add(value);
    this.modCount++;
  }
  @Override
  public final Object getRaw(int i) {
    return this.elements.get(i);
  }
  @Override
  public final List<?> getUnderlyingElements() {
    return Collections.unmodifiableList(this.elements);
  }
  @Override
  public final void add(int i, Object value) {
    // Only Strings can be added this way; the cast runs before the mutability check.
    String s = (String) value;
    ensureIsMutable();
    this.elements.add(i, s);
    this.modCount++;
  }

  @Override
  public final boolean addAll(Collection c) {
    return addAll(size(), c);
  }
  @Override
  public final ProtoList mutableCopyWithCapacity(int i) {
    // The capacity must cover the current size, e.g. size 3 with capacity 2 throws; the copy holds
    // the same raw elements, still undecoded.
    if (i < size()) {
      throw new IllegalArgumentException();
    }
    ArrayList<Object> arrayList = new ArrayList<>(i);
    arrayList.addAll(this.elements);
    return new LazyStringArrayList(arrayList);
  }
  @Override
  public final void clear() {
    ensureIsMutable();
    this.elements.clear();
    this.modCount++;
  }

  @Override
  public final Object get(int i) {
    Object obj = this.elements.get(i);
    if (obj instanceof String) {
      return (String) obj;
    }
    if (obj instanceof zzgp) {
      zzgp byteString = (zzgp) obj;
      String string = byteString.zzb();
      // A zzgp is cached as its String only when zzc() is true, so later reads of that index skip
      // decoding.
      if (byteString.zzc()) {
        this.elements.set(i, string);
      }
      return string;
    }
    byte[] bytes = (byte[]) obj;
    String utf8 = new String(bytes, ProtoUtil.UTF_8);
    // Cache the decoded string only when the bytes are well-formed UTF-8.
    if (com.google.android.gms.internal.measurement.m0_2.a.b(bytes, 0, bytes.length) == 0) {
      this.elements.set(i, utf8);
    }
    return utf8;
  }

  @Override
  public final Object remove(int i) {
    ensureIsMutable();
    Object remove = this.elements.remove(i);
    this.modCount++;
    return asString(remove);
  }

  @Override
  public final Object set(int i, Object value) {
    String s = (String) value;
    ensureIsMutable();
    // Replacing in place is not structural, so modCount stays unchanged; the previous element is
    // returned decoded.
    return asString(this.elements.set(i, s));
  }

  @Override
  public final boolean addAll(int i, Collection c) {
    Collection collection;
    ensureIsMutable();
    // Taking the raw elements of another LazyStringList keeps its zzgp and byte[] entries
    // undecoded.
    if (c instanceof LazyStringList) {
      collection = ((LazyStringList) c).getUnderlyingElements();
    } else {
      collection = c;
    }
    boolean addAll = this.elements.addAll(i, collection);
    this.modCount++;
    return addAll;
  }

  @Override
  public final int size() {
    return this.elements.size();
  }
}
