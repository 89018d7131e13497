package app.scheduling;

import o1.h_2;

import x1.o_2;

/**
 * Runnable that passes one work spec to the tracker's scheduler when run, on whatever thread
 * executes it.
 */
public final class ScheduleWorkTask implements Runnable {
    public final DelayedWorkTracker tracker;
    public final o_2 workSpec;

    public ScheduleWorkTask(final DelayedWorkTracker tracker, final o_2 workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        h_2 logger = h_2.c();
        String tag = DelayedWorkTracker.TAG;
        Object[] objects = new Object[1];

        objects[0] = workSpec.a;
        String.format("Scheduling work %s", objects);
        logger.a();
        // Reads the tracker's scheduler only when run, so the tracker must already be constructed.
        this.tracker.scheduler.d(this.workSpec);
    }
}
