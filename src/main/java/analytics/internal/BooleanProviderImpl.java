package analytics.internal;

/**
 * Stand-in: the code names no flag for the h1_2 supplier (no flag name or default survives), so
 * this holder gives the measurement flags' usual default, false.
 */
public final class BooleanProviderImpl implements BooleanProvider {

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
