package analytics.internal;

/**
 * Looks one value up; null when there is none.
 */
public interface LookupSource {
    Object lookup();
}
