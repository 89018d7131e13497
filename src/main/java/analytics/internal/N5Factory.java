package analytics.internal;

/**
 * Stand-in: the code names no flag for the t0_2 supplier (no flag name or default survives), so
 * this holder carries no value.
 */
public final class N5Factory implements N5Value {
}
