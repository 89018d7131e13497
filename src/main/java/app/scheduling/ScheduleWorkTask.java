/*
 * Runnable that, when run, logs the work id under the tracker's tag and passes its WorkSpec to the
 * tracker's GreedyScheduler.
 */
package app.scheduling;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkTask implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkTask(final DelayedWorkTracker tracker, final WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        String tag = DelayedWorkTracker.TAG;
        // The one-element array is spread as the varargs of String.format, so %s receives
        // workSpec.id.
        Object[] objects = new Object[1];

        objects[0] = workSpec.id;
        logger.debug(tag, String.format("Scheduling work %s", objects));
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
