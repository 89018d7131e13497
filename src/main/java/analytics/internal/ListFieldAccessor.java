/*
 * Merges and freezes ProtoList fields that sit at a given offset inside a message, reading and
 * writing them through UnsafeAccess.
 */
package analytics.internal;

public final class ListFieldAccessor extends MemoryAccessor {
  @Override
  public final <E> void mergeList(Object target, Object source, long offset) {
    ProtoList<E> targetList = listAt(target, offset);
    ProtoList<E> sourceList = listAt(source, offset);
    int targetSize = targetList.size();
    int sourceSize = sourceList.size();
    ProtoList<E> newList = targetList;
    // An empty target takes the source list object itself; a non-empty target keeps its list and
    // appends, first copying it with room for both when it is not modifiable, e.g. sizes 2 and 3
    // give capacity 5.
    if (targetSize > 0 && sourceSize > 0) {
      if (!targetList.isModifiable()) {
        newList = targetList.mutableCopyWithCapacity(sourceSize + targetSize);
      }
      newList.addAll(sourceList);
    }
    UnsafeAccess.putObject(target, offset, targetSize > 0 ? newList : sourceList);
  }

  @Override
  public final void makeImmutableList(Object message, long offset) {
    listAt(message, offset).makeImmutable();
  }

  public static <E> ProtoList<E> listAt(Object message, long offset) {
    return (ProtoList) UnsafeAccess.getObject(message, offset);
  }
}
