package analytics.internal;

/**
 * Stand-in: the code names no flag for the t1_2 supplier (no flag name or default survives), so
 * this holder carries no value.
 */
public final class N7Factory implements N7Value {
}
