/*
 * Growable list of primitive ints for repeated fields. Values live in an array, and only the first
 * size slots hold elements. The boxed List methods unbox to or box from Integer and go through the
 * int paths, and every mutator first calls ensureMutable from the base class. add at an index,
 * addAll, remove and removeRange bump modCount, while set and addInt do not. When the array is
 * full, its next capacity comes from CapacityUtil.newCapacity.
 */
package analytics.internal;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends MutableArrayBase implements MutableProtoList, IndexedList, RandomAccess
{

    /**
     * Shared zero-length instance whose isMutable flag is cleared in the static block right after
     * it is built.
     */
    public static final IntArrayList EMPTY;
    /**
     * Count of live elements; slots from size up to values.length are spare capacity.
     */
    public int size;
    public int values[];

    static
    {
        EMPTY = new IntArrayList(new int[0], 0);
        EMPTY.isMutable = false;
    }

    /**
     * Starts with room for 10 ints and no elements.
     */
    public IntArrayList()
    {
        this(new int[10], 0);
    }

    /**
     * Adopts the given array as storage as it is, so size must not exceed values.length.
     */
    public IntArrayList(int values[], int size)
    {
        this.values = values;
        this.size = size;
    }

    @Override
    public final void add(int i, Object obj)
    {
        // Unboxes before the mutability check, so an argument that is not an Integer fails with
        // ClassCastException whatever the list's state.
        int j = ((Integer)obj).intValue();
        ensureMutable();
        // Inserting at size, which appends, is allowed, hence > rather than >=.
        if(i < 0 || i > size)
        {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(i));
        } else
        {
            if(size < values.length)
            {
                // With room left, the tail from i to size shifts one slot right in place; e.g.
                // values {1,2,3} with capacity 10 and add(1, 9) gives {1,9,2,3}.
                System.arraycopy(values, i, values, i + 1, size - i);
            } else
            {
                // When full, allocates a larger array and copies the head and the tail around the
                // gap at i, one pass each.
                int ai[] = new int[CapacityUtil.newCapacity(size, 3, 2, 1)];
                System.arraycopy(values, 0, ai, 0, i);
                System.arraycopy(values, i, ai, i + 1, size - i);
                values = ai;
            }
            values[i] = j;
            size++;
            modCount++;
            return;
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoUtil.UTF_8;
        Objects.requireNonNull(collection);
        // Collections of any other type go through the base class's addAll.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList) collection;
        int otherSize = other.size;
        // Adding nothing reports no change and leaves modCount alone.
        if (otherSize == 0) {
            return false;
        }
        // Stops the int sum below from wrapping; e.g. size 2,147,483,000 plus 1,000 would go
        // negative.
        if (Integer.MAX_VALUE - size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherSize;
        // Grows to exactly the combined size, with no spare room.
        if (newSize > values.length) {
            values = Arrays.copyOf(values, newSize);
        }
        System.arraycopy(other.values, 0, values, size, other.size);
        size = newSize;
        modCount++;
        return true;
    }

    /**
     * Returns a separate list with capacity i and the same elements; an i below size is rejected
     * because the copy could not hold them.
     */
    public final MutableProtoList copyWithCapacity(int i)
    {
        if(i < size)
        {
            throw new IllegalArgumentException();
        } else
        {
            return new IntArrayList(Arrays.copyOf(values, i), size);
        }
    }

    /**
     * Checks the index against size, not the array length, so spare slots are never read.
     */
    public final int getInt(int i)
    {
        ensureIndexInRange(i);
        return values[i];
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // Lists of any other type fall back to the base class's element-wise comparison.
        if(!(obj instanceof IntArrayList))
            return super.equals(obj);
        IntArrayList other = (IntArrayList)obj;
        if(size != other.size)
            return false;
        int ai[] = other.values;
        // Compares only the live elements, so two equal lists may differ in spare capacity.
        for(int i = 0; i < size; i++)
            if(values[i] != ai[i])
                return false;

        return true;
    }

    /**
     * Appends without boxing; a full array is replaced by a larger copy before the write.
     */
    public final void addInt(int i)
    {
        ensureMutable();
        if(size == values.length)
        {
            int ai[] = new int[CapacityUtil.newCapacity(size, 3, 2, 1)];
            System.arraycopy(values, 0, ai, 0, size);
            values = ai;
        }
        values[size++] = i;
    }

    /**
     * Valid indexes are 0 to size-1; e.g. with size 3, index 3 throws with the message "Index:3,
     * Size:3".
     */
    public final void ensureIndexInRange(int i)
    {
        if(i < 0 || i >= size)
        {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(i));
        } else
        {
            return;
        }
    }

    @Override
    public final int hashCode()
    {
        // Same multiply-by-31 scheme as List.hashCode over Integer values, so {1,2} hashes to
        // (31+1)*31+2 = 994, matching an equal list of Integers.
        int i = 1;
        for(int j = 0; j < size; j++)
            i = i * 31 + values[j];

        return i;
    }

    @Override
    public final int indexOf(Object obj)
    {
        // Arguments that are not Integers, null included, are never found and give -1.
        if(obj instanceof Integer)
        {
            int i = ((Integer)obj).intValue();
            int j = size;
            for(int k = 0; k < j; k++)
                if(values[k] == i)
                    return k;

        }
        return -1;
    }

    @Override
    public final Object remove(int i)
    {
        ensureMutable();
        ensureIndexInRange(i);
        int ai[] = values;
        int j = ai[i];
        int k = size;
        // Removing the last element needs no shift; otherwise the tail moves left one slot. E.g.
        // {4,5,6} remove(0) returns 4 and leaves {5,6}.
        if(i < k - 1)
            System.arraycopy(ai, i + 1, ai, i, k - i - 1);
        size--;
        modCount++;
        return Integer.valueOf(j);
    }

    @Override
    public final void removeRange(int i, int j)
    {
        ensureMutable();
        // The range is half-open [i, j) and the tail from j moves down to i; e.g. with size 5,
        // removeRange(1,3) keeps elements 0, 3 and 4.
        if(j < i)
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        int ai[] = values;
        System.arraycopy(ai, j, ai, i, size - j);
        size -= j - i;
        modCount++;
    }

    @Override
    public final Object set(int i, Object obj)
    {
        // Unboxes first, like add; returns the old value boxed, and the size stays the same.
        int j = ((Integer)obj).intValue();
        ensureMutable();
        ensureIndexInRange(i);
        int ai[] = values;
        int k = ai[i];
        ai[i] = j;
        return Integer.valueOf(k);
    }

    @Override
    public final boolean add(Object obj)
    {
        // Boxed append through addInt; returns true, as List.add requires.
        addInt(((Integer)obj).intValue());
        return true;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int i)
    {
        // Meets the ProtoList contract with the same capacity copy.
        return copyWithCapacity(i);
    }

    @Override
    public final boolean contains(Object obj)
    {
        return indexOf(obj) != -1;
    }

    @Override
    public final Object get(int i)
    {
        return Integer.valueOf(getInt(i));
    }

    /**
     * Builds messages such as "Index:5, Size:2" for the bounds checks.
     */
    public final String makeOutOfBoundsMessage(int i)
    {
        int j = size;
        StringBuilder stringbuilder = new StringBuilder(35);
        stringbuilder.append("Index:").append(i).append(", Size:").append(j);
        return stringbuilder.toString();
    }

    @Override
    public final int size()
    {
        return size;
    }

}
