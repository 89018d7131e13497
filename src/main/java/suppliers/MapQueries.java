package suppliers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every measurement flag created so far, in creation order; each flag adds itself when it is
 * built. Reading ALL before a flag value makes sure the registry is set up first.
 */
public final class MapQueries {

    public static final List ALL = Collections.synchronizedList(new ArrayList());

    private MapQueries() {
    }
}
