/*
 * A single no-argument check that reports an enabled state.
 */
package analytics.internal;

public interface BooleanProvider {

	boolean isEnabled();

}
