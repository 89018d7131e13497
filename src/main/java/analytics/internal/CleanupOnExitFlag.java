/*
 * Reads the "measurement.scheduler.task_thread.cleanup_on_exit" flag, default false, created once
 * when the class loads, as a SchedulerFlag.
 */
package analytics.internal;

public final class CleanupOnExitFlag implements SchedulerFlag {
    public static final BooleanValueFlag cleanupOnExitFlag = (BooleanValueFlag) new FlagFactory(FlagUris.getContentUri())
            .booleanFlag("measurement.scheduler.task_thread.cleanup_on_exit", false);

    @Override
    public final boolean isEnabled() {
        return (Boolean) cleanupOnExitFlag.getValue();
    }
}
