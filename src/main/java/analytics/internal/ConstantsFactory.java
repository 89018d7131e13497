package analytics.internal;

/**
 * Stand-in: the code names no flag for the f1_2 supplier (no flag name or default survives), so
 * this holder carries no value.
 */
public final class ConstantsFactory implements Constants {
}
