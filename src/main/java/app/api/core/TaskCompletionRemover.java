package app.api.core;

/**
 * Remove a TaskSource from a PendingResultTracker after it gets completed.
 */
public final class TaskCompletionRemover implements
		OnCompleteListener<Object> {

	public final PendingResultTracker tracker;
	public final TaskSource<?> taskSource;

	public TaskCompletionRemover(final PendingResultTracker tracker,
			final TaskSource<?> taskSource) {
		this.tracker = tracker;
		this.taskSource = taskSource;
	}

	@Override
	public final void onComplete(final TaskResult<Object> task) {
		// Runs for any completion outcome, so the task drops out of the tracker and cancelPending
		// skips it.
		this.tracker.pendingTasks.remove(this.taskSource);
	}

}
