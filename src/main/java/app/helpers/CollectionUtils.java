/*
 * Static, stateless helpers: emptiness checks that count null as empty, copies of arrays and
 * TypedArray resources into sets and lists, and lookups by position in a map's key set. indexOfKey
 * and keyAt walk keys in the map's iteration order, so a position only means something for a map
 * with a stable order, such as LinkedHashMap.
 */
package app.helpers;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for collections, ordered maps and typed arrays.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static <T> HashSet<T> setOf(T[] items) {
        HashSet<T> set = new HashSet<>();
        // Duplicates collapse and the order is lost; items itself must not be null, or the loop
        // throws NullPointerException.
        for (T item : items) {
            set.add(item);
        }
        return set;
    }

    /**
     * Position of key in the map's iteration order, or -1 when the map does not hold it.
     */
    public static <K> int indexOfKey(Map<K, ?> map, K key) {
        int index = 0;
        for (K k : map.keySet()) {
            // Null-aware comparison, so a null key is also found at its position.
            if (k == null ? key == null : k.equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Key at position index of the map's iteration order, or null when index is out of range.
     */
    public static <K> K keyAt(Map<K, ?> map, int index) {
        if (index >= 0) {
            Iterator<K> iterator = map.keySet().iterator();
            // Example: with keys a, b, c, index 2 returns c after three steps; index 3 runs out of
            // keys and falls through to null.
            for (int i = 0; iterator.hasNext(); i++) {
                K key = iterator.next();
                if (i == index) {
                    return key;
                }
            }
        }
        return null;
    }

    public static List<Float> getFloatList(TypedArray array, float defaultValue) {
        List<Float> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getFloat(i, defaultValue));
        }
        return list;
    }

    public static List<String> getStringList(TypedArray array) {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static Float[] toFloatArray(Double[] values) {
        if (values == null) {
            return null;
        }
        Float[] floats = new Float[values.length];
        for (int i = 0; i < values.length; i++) {
            // Null entries stay null instead of being unboxed, which would throw.
            floats[i] = values[i] != null ? values[i].floatValue() : null;
        }
        return floats;
    }
}
