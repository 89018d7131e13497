/*
 * Holds the GreedyScheduler that ScheduleWorkTask calls back into, a RunnableScheduler for
 * deferred runs and a raw map for pending runnables. TAG is shared with ScheduleWorkTask, so both
 * log under the same prefixed tag.
 */
package app.scheduling;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;

public final class DelayedWorkTracker {
    public final GreedyScheduler scheduler;
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final HashMap runnables;
    public final RunnableScheduler runnableScheduler;

    public DelayedWorkTracker(final GreedyScheduler scheduler, final RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap();
    }
}
