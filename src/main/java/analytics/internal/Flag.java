package analytics.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import suppliers.MapQueries;

/**
 * A named flag of the measurement flag provider at its factory's URI, with a default. The value
 * is read from the provider again after each FlagRefresher.refresh; without a context, or when the provider has no row for the
 * name or cannot be read, the default is returned. Each flag registers itself in MapQueries.ALL.
 */
public abstract class Flag<T> {

    /**
     * Guards {@link #context}.
     */
    public static final Object LOCK = new Object();

    public static volatile Context context;

    public final FlagFactory factory;
    public final String name;
    public final T defaultValue;

    public Flag(FlagFactory factory, String name, T defaultValue) {
        if (factory.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        MapQueries.ALL.add(this);
    }

    /**
     * Lets the flags read the provider through the application context of the given context.
     */
    public static void init(Context newContext) {
        synchronized (LOCK) {
            context = newContext.getApplicationContext() == null ? newContext : newContext.getApplicationContext();
            FlagRefresher.refresh();
        }
    }

    /**
     * Turns the stored text into the flag's type, or null when it does not fit.
     */
    public abstract Object convert(Object value);

    /**
     * The value read last and the refresh count it was read at.
     */
    public volatile T cachedValue;
    public volatile int cachedVersion = -1;

    public T getValue() {
        int version = FlagRefresher.version.get();
        if (cachedVersion == version) {
            return cachedValue;
        }
        T value = readValue();
        cachedValue = value;
        cachedVersion = version;
        return value;
    }

    public T readValue() {
        Context current = context;
        if (current == null) {
            return defaultValue;
        }
        ContentResolver resolver = current.getContentResolver();
        try (Cursor cursor = resolver.query(factory.uri, new String[] {"key", "value"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (name.equals(cursor.getString(0))) {
                    Object value = convert(cursor.getString(1));
                    return value == null ? defaultValue : (T) value;
                }
            }
        } catch (RuntimeException e) {
            // A missing or failing provider leaves the default in force.
        }
        return defaultValue;
    }
}
