package analytics.internal;

/**
 * A flag holding a long; text that is not a number does not fit.
 */
public final class LongFlag extends Flag<Long> {

    public LongFlag(FlagFactory factory, String name, Long defaultValue) {
        super(factory, name, defaultValue);
    }

    @Override
    public final Object convert(Object value) {
        if (value instanceof Long) {
            return value;
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
