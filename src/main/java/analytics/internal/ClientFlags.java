package analytics.internal;

/**
 * The value held by the g1_2 measurement supplier. No caller reads a member of it.
 */
public interface ClientFlags {
}
