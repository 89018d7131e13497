/*
 * Contract for a flag that reports whether it is currently enabled.
 */
package analytics.internal;

public interface BooleanFlag {
  boolean isEnabled();
}
