package analytics.internal;

/**
 * Stand-in: the code names no flag for the u0_2 supplier (no flag name or default survives), so
 * this holder gives 0.
 */
public final class NumericFlagDefault implements NumericFlagValue {

    @Override
    public final double numberValue() {
        return 0;
    }
}
