/*
 * Base for accessors that merge or freeze the list stored at a field offset, with shared
 * FullListFieldAccessor and ListFieldAccessor instances.
 */
package analytics.internal;

public abstract class MemoryAccessor {
  public static final FullListFieldAccessor unsafe = new FullListFieldAccessor();
  public static final ListFieldAccessor listHelper = new ListFieldAccessor();

  public abstract <L> void mergeList(Object message, Object other, long offset);

  public abstract void makeImmutableList(Object message, long offset);
}
