/*
 * Single-method contract for reporting whether the truncate fix is on.
 */
package analytics.internal;

public interface TruncateFixFeature {

    public abstract boolean isEnabled();
}
