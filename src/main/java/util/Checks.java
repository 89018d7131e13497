package util;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Throws NullPointerException naming the argument when value is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
