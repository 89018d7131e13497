package analytics.internal;

/**
 * A store of flag values read by key; null when the key has no value.
 */
public interface NumberUtils {
    Object getValue(String key);
}
