/*
 * Contract for a session flag check plus a reset operation.
 */
package analytics.internal;

public interface SessionsFlags {
  boolean isEnabled();

  void reset();
}
