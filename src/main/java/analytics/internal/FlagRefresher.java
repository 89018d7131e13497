package analytics.internal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts changes of the flag provider; a flag re-reads its value when the count moved since it
 * last read.
 */
public final class FlagRefresher {

    public static final AtomicInteger version = new AtomicInteger();

    public static void refresh() {
        version.incrementAndGet();
    }

    private FlagRefresher() {
    }
}
