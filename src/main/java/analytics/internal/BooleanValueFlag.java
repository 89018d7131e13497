/*
 * Maps the text stored for a flag to a Boolean; Flag.readValue falls back to the flag's default
 * whenever convert returns null.
 */
package analytics.internal;

/**
 * A flag holding true or false; other stored text does not fit.
 */
public final class BooleanValueFlag extends Flag<Boolean> {

    public BooleanValueFlag(FlagFactory factory, String name, Boolean defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object convert(Object value) {
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value) || "1".equals(value)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase((String) value) || "0".equals(value)) {
                return Boolean.FALSE;
            }
        }
        // Reached for any other text, such as "yes" or "2", and for values that are neither
        // strings nor Booleans.
        return null;
    }
}
