package callbacks;

import io.reactivex.functions.Predicate;

/**
 * Lets through only the run states of the position service that tell it has stopped, the
 * moment the map screen has to get locations by itself again.
 */
public final class ServiceStateFilter implements Predicate<Boolean> {

    public static final ServiceStateFilter INSTANCE = new ServiceStateFilter();

    private ServiceStateFilter() {
    }

    @Override
    public boolean test(Boolean running) {
        return !running;
    }
}
