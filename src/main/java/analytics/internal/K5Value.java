package analytics.internal;

/**
 * The value held by the s0 measurement supplier. No caller reads a member of it.
 */
public interface K5Value {
}
