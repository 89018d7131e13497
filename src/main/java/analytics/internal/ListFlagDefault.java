package analytics.internal;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the code names no flag for the a1_2 supplier (no flag name or default survives), so
 * this holder gives an empty list.
 */
public final class ListFlagDefault implements ListFlagValue {

    @Override
    public final List listValue() {
        return Collections.emptyList();
    }
}
