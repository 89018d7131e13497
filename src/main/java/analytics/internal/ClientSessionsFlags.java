/*
 * Contract for a flag check with an accompanying reset operation.
 */
package analytics.internal;

public interface ClientSessionsFlags {
  boolean isEnabled();

  void reset();
}
