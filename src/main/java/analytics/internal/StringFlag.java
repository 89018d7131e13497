/*
 * Flag subtype whose convert passes Strings through and maps any other object, including null, to
 * null.
 */
package analytics.internal;

public final class StringFlag extends Flag {
    @Override
    public final Object convert(Object obj) {
        boolean isString = obj instanceof String;
        if (isString) {
            return (String) obj;
        }
        return null;
    }

    public StringFlag(FlagFactory flagFactory, String name, String defaultValue) {
        super(flagFactory, name, defaultValue);
    }
}
