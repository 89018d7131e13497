package analytics.internal;

/**
 * Scheduler flag. CleanupOnExitFlag implements it with default false.
 */
public interface SchedulerFlag {
  boolean isEnabled();
}
