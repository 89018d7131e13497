package analytics.internal;

import measurement.MeasurementFlags;

/**
 * Stand-in: the code names no flag for the k1_2 supplier (no flag name or default survives), so
 * this holder gives the measurement flags' usual default, false.
 */
public final class MeasurementFlagsDefault implements MeasurementFlags {

    @Override
    public final boolean read() {
        return false;
    }
}
