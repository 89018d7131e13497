/*
 * Completion listener that removes its TaskCompletionSource from the tracker's pendingTasks once
 * the task completes in any way. After that, cancelPending no longer sees the task.
 * MethodCall.updateCompletion adds the entry and registers this listener.
 */
package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Remove a TaskCompletionSource from a PendingResultTracker after it gets completed.
 */
public final class TaskCompletionRemover implements
		OnCompleteListener<Object> {

	public final PendingResultTracker tracker;
	public final TaskCompletionSource<?> taskSource;

	public TaskCompletionRemover(final PendingResultTracker tracker,
			final TaskCompletionSource<?> taskSource) {
		this.tracker = tracker;
		this.taskSource = taskSource;
	}

	@Override
	public final void onComplete(final Task<Object> task) {
		this.tracker.pendingTasks.remove(this.taskSource);
	}

}
