package app.scheduling;

import java.util.HashMap;

import o1.h_2;
import app.scheduling.c_2;

/**
 * Holds the work scheduler and the runnable scheduler; the runnables map always starts empty.
 */
public final class DelayedWorkTracker {
    public final c_2 scheduler;
    public static final String TAG = h_2.e("DelayedWorkTracker");
    public final HashMap runnables;
    public final p1.a_2 runnableScheduler;

    public DelayedWorkTracker(final c_2 scheduler, final p1.a_2 runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap();
    }
}
