package analytics.internal;

/**
 * The value held by the t0_2 measurement supplier. No caller reads a member of it.
 */
public interface N5Value {
}
