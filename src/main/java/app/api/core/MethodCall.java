package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import app.api.core.ApiManager.ApiRecord;
import app.errors.ApiExceptions;

/**
 * An {@link ApiCall} that runs a {@link RemoteMethod} and reports through a
 * {@link TaskCompletionSource}.
 * @param ResultT Task result type.
 */
public final class MethodCall<ResultT> extends ApiCall {
	public final TaskCompletionSource<ResultT> taskSource;
	public final androidx.activity.o_2 completion;

	public final RemoteMethod<Object, ResultT> method;

	/**
	 * Create a new {@link MethodCall}.
	 *
	 * @param type The {@link ApiCallBase#type call type}.
	 * @param method The
	 * {@link RemoteMethod} to be executed.
	 * @param taskSource Tracks the result of this call.
	 * @param completion The completion helper.
	 */
	public MethodCall(final int type,
			final RemoteMethod<Object, ResultT> method,
			final TaskCompletionSource<ResultT> taskSource,
			final androidx.activity.o_2 completion) {
		super(type);
		// Type 2 calls may not auto-resolve missing features. The check runs before any field is
		// set.
		if (type == 2 && method.autoResolve) {
			throw new IllegalArgumentException(
					"Best-effort write calls cannot pass"
							+ " methods that should auto-resolve missing"
							+ " features.");
		}
		this.taskSource = taskSource;
		this.method = method;
		this.completion = completion;
	}

	@Override
	public final void execute(final ApiRecord<?> client)
			throws DeadObjectException {
		// The method must be a TaskMethodCall. Any other kind throws ClassCastException, which the
		// RuntimeException handler below records on the task.
		try {
			((TaskMethodCall) this.method).builder.executor.invoke(
					client.client,
					this.taskSource);
		} catch (final DeadObjectException e) {
			// Rethrown without failing the task, unlike TaskApiCall. The caller handles the dead
			// connection.
			throw e;
		} catch (final RemoteException e) {
			failWithStatus(ApiCallBase.statusFromException(e));
		} catch (final RuntimeException e) {
			failWithException(e);
		}
	}

	@Override
	public final void updateCompletion(final PendingResultTracker tracker,
																		final boolean completed) {
		// The flag decides whether cancelPending fails this task when it is not cancelling every
		// call.
		tracker.pendingTasks.put(this.taskSource, completed);
		// Drops the entry once the task completes. The listener runs on the main thread.
		this.taskSource.task
				.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
						new TaskCompletionRemover(tracker, this.taskSource));
	}

	@Override
	public final Feature[] getRequiredFeatures(final ApiRecord<?> client) {
		return this.method.features;
	}

	@Override
	public final boolean shouldAutoResolve(final ApiRecord<?> client) {
		return this.method.autoResolve;
	}

	@Override
	public final void failWithStatus(final Status status) {
		this.taskSource.setException(ApiExceptions.fromStatus(status));
	}

	@Override
	public final void failWithException(final Exception exception) {
		this.taskSource.setException(exception);
	}

}
