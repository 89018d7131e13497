package builder;

/**
 * Compares two objects field by field: each append compares one pair while every earlier pair
 * matched, and isEquals holds the outcome.
 */
public final class EqualsHelper {
    public boolean isEquals = true;

    /**
     * Two nulls match; arrays are compared element by element.
     */
    public EqualsHelper appendObject(Object lhs, Object rhs) {
        if (isEquals && lhs != rhs) {
            if (lhs == null || rhs == null) {
                isEquals = false;
            } else if (lhs instanceof Object[] && rhs instanceof Object[]) {
                isEquals = java.util.Arrays.deepEquals((Object[]) lhs, (Object[]) rhs);
            } else {
                isEquals = lhs.equals(rhs);
            }
        }
        return this;
    }

    public EqualsHelper appendBoolean(boolean lhs, boolean rhs) {
        if (isEquals) {
            isEquals = lhs == rhs;
        }
        return this;
    }

    public EqualsHelper appendLong(long lhs, long rhs) {
        if (isEquals) {
            isEquals = lhs == rhs;
        }
        return this;
    }

    public EqualsHelper appendInt(int lhs, int rhs) {
        if (isEquals) {
            isEquals = lhs == rhs;
        }
        return this;
    }
}
