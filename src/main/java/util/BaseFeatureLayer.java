package util;

/**
 * Parses enum constants from the names the server sends.
 */
public final class BaseFeatureLayer {
    private BaseFeatureLayer() {
    }

    /**
     * Returns the constant of enumClass named name, or defaultValue when name is null or names
     * no constant.
     */
    public static <E extends Enum<E>> E fromName(Class<E> enumClass, String name, E defaultValue) {
        if (name != null) {
            try {
                return Enum.valueOf(enumClass, name);
            } catch (IllegalArgumentException e) {
                // not a constant of enumClass
            }
        }
        return defaultValue;
    }
}
