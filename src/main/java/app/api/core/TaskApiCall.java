package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.api.core.ApiManager.ApiRecord;

/**
 * An {@link ApiCall} that reports back results using {@link TaskCompletionSource}.
 * @param T The result type.
 */
public abstract class TaskApiCall<T> extends ApiCall {

	/**
	 * Tracks the result of this {@link ApiCall}.
	 */
	public final TaskCompletionSource<T> taskSource;

	/**
	 * Create a new {@link TaskApiCall}.
	 *
	 * @param type The call type.
	 * @param taskSource Track the result of this {@link ApiCall}.
	 */
	public TaskApiCall(final int type, final TaskCompletionSource<T> taskSource) {
		super(type);
		this.taskSource = taskSource;
	}

	/**
	 * Execute body of this API call.
	 *
	 * @param client The client that will execute this {@link ApiCall}.
	 * @throws RemoteException forwarded.
	 */
	public abstract void doExecute(final ApiRecord<?> client)
			throws RemoteException;

	@Override
	public final void execute(final ApiRecord<?> client)
			throws DeadObjectException {
		try {
			doExecute(client);
		} catch (final DeadObjectException e) {
			// A dead remote object fails the task and is rethrown so the caller can react to the
			// lost connection.
			failWithStatus(ApiCallBase.statusFromException(e));
			throw e;
		} catch (final RemoteException e) {
			// Other remote errors only fail the task and are not rethrown.
			failWithStatus(ApiCallBase.statusFromException(e));
		} catch (final RuntimeException e) {
			// Runtime failures from doExecute are recorded on the task and not propagated.
			failWithException(e);
		}
	}

	@Override
	public final void failWithStatus(final Status status) {
		this.taskSource.setException(new ApiException(status));
	}

	@Override
	public final void failWithException(final Exception exception) {
		this.taskSource.setException(exception);
	}

}
