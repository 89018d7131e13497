package app.hunting.query;

import java.util.concurrent.Callable;

import static app.hunting.query.HuntingQueries.buildUnsentBooleanUserPositionQuery;
import static app.hunting.query.HuntingQueries.buildUnsentUserPositionQuery;

/**
 * Answers whether the user has unsent positions inside the window, as a Boolean.
 */
public final class RecentDataCheck implements Callable<Boolean> {
    public final String username;
    public final long windowMinutes;

    public RecentDataCheck(final String username) {
        this.username = username;
        // 24 * 60 = 1440 minutes, a one-day window passed to both unsent-position queries.
        this.windowMinutes = 24 * 60;
    }

    @Override
    public final Boolean call() throws Exception {
        // true if either query matches any row; the second query only runs when the first is empty
        return buildUnsentBooleanUserPositionQuery(this.username, this.windowMinutes).count() > 0L
                || buildUnsentUserPositionQuery(this.username, this.windowMinutes).count() > 0L;
    }
}
