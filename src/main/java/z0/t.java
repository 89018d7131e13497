package z0;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Maps every table-change signal to the same query Maybe, so each change re-runs the query
 * (Room's RxRoom mapper).
 */
public final class t implements Function<Object, MaybeSource<Object>> {
    public final MaybeSource<Object> maybe;

    public t(MaybeSource<Object> maybe) {
        this.maybe = maybe;
    }

    @Override
    public MaybeSource<Object> apply(Object ignored) {
        return maybe;
    }
}
