package app.api.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Throws ApiException(Status(13)) if task result is false. Returns null
 * if it was true.
 */
public final class UnregisterResultCheck implements Continuation<Boolean, Void> {

	/**
	 * @throws ApiException if result is false.
	 */
	@Override
	public final Void then(final Task<Boolean> task)
			throws Exception {
		// False comes from UnregisterCall when no registration matched the key.
		if (! task.getResult()) {
			throw new ApiException(new Status(13,
					"listener already unregistered"));
		}
		// A true result maps to a null Void result.
		return null;
	}

}
