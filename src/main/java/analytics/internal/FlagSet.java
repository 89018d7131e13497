/*
 * Pairs an init step with a boolean enabled check.
 */
package analytics.internal;

public interface FlagSet {
	void init();
	boolean isEnabled();
}
