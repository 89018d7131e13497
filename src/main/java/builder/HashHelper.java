package builder;

/**
 * Builds a hash code field by field: the running total starts at 17 and each append multiplies it
 * by 37 before adding the field's own hash.
 */
public final class HashHelper {
    public static final int MULTIPLIER = 37;

    public int total = 17;

    /**
     * A null adds 0; arrays add the hash of their elements.
     */
    public HashHelper appendObject(Object value) {
        int hash;
        if (value == null) {
            hash = 0;
        } else if (value instanceof Object[]) {
            hash = java.util.Arrays.deepHashCode((Object[]) value);
        } else {
            hash = value.hashCode();
        }
        total = total * MULTIPLIER + hash;
        return this;
    }

    public HashHelper appendBoolean(boolean value) {
        total = total * MULTIPLIER + (value ? 0 : 1);
        return this;
    }

    public HashHelper appendLong(long value) {
        total = total * MULTIPLIER + (int) (value ^ (value >>> 32));
        return this;
    }

    public HashHelper appendInt(int value) {
        total = total * MULTIPLIER + value;
        return this;
    }
}
