package analytics.internal;

/**
 * Stand-in: the code names no flag for the s0 supplier (no flag name or default survives), so
 * this holder carries no value.
 */
public final class K5Factory implements K5Value {
}
