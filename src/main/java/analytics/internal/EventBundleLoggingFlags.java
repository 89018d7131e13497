package analytics.internal;

/**
 * One measurement switch, read through isEnabled.
 */
public interface EventBundleLoggingFlags {
    boolean isEnabled();
}
