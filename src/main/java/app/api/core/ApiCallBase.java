package app.api.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.api.core.ApiManager.ApiRecord;

/**
 * The base type of api calls that may be executed by an API client.
 *
 * @see ApiCall
 */
public abstract class ApiCallBase {

	/**
	 * The call type.
	 */
	public final int type;

	/**
	 * Create a new {@link ApiCallBase}.
	 *
	 * @param type The call type.
	 */
	public ApiCallBase(final int type) {
		// MethodCall checks the type at construction.
		this.type = type;
	}

	/**
	 * Builds code 19 from the exception text, e.g. "DeadObjectException: null" when the message is
	 * null.
	 */
	public static Status statusFromException(final RemoteException e) {
		final String simpleName = e.getClass().getSimpleName();
		final String localizedMessage = e.getLocalizedMessage();
		// The simple class name comes first, so the status text names the failure type even
		// without a message.
		return new Status(19, simpleName + ": " + localizedMessage);
	}

	/**
	 * Fail this call with the specified status.
	 *
	 * @param status Status to fail the call with.
	 */
  public abstract void failWithStatus(Status status);

	/**
	 * Fail this call with the specified exception.
	 *
	 * @param exception Exception to fail call with.
	 */
  public abstract void failWithException(Exception exception);

	/**
	 * Run this call using the provided
	 * {@link ApiRecord}.
	 *
	 * @param client Call must be executed with this
	 *     {@link ApiRecord}.
	 * @throws DeadObjectException forwarded.
	 */
  public abstract void execute(ApiRecord<?> client)
			throws DeadObjectException;

	/**
	 * Registers this call with the pending result tracker.
	 *
	 * @param body The pending result tracker.
	 * @param completed The flag stored for this call.
	 */
  public abstract void updateCompletion(PendingResultTracker body,
			boolean completed);

}
