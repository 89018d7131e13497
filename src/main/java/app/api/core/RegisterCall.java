package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import app.api.core.ApiManager.ApiRecord;

/**
 * An {@link ApiCall} that registers a callback on a listener.
 */
public final class RegisterCall extends TaskApiCall<Void> {

	public final ViewMeasureUtils registration;

	/**
	 * Create a new {@link RegisterCall}.
	 *
	 * @param registration Holder used to unregister the listener.
	 * @param taskSource Tracks the success of this {@link ApiCall}.
	 */
	public RegisterCall(final ViewMeasureUtils registration,
			final TaskCompletionSource<Void> taskSource) {
		// Passes call type 3. UnregisterCall passes 4.
		super(3, taskSource);
		this.registration = registration;
	}

	@Override
	public final void doExecute(final ApiRecord<?> apiClient)
			throws RemoteException {
		((ListenerRegistration) this.registration.registration).registration
				.register.invoke(
						apiClient.client,
						this.taskSource);
		// Recorded only after register returns without throwing, and only if the key has not been
		// cleared. UnregisterCall finds the registration by this key.
		final ListenerHolder.ListenerKey<?> key =
				this.registration.registration
				.listenerHolder.key;
		if (key != null) {
			apiClient.registrations.put(key, this.registration);
		}
	}

	@Override
	public final Feature[] getRequiredFeatures(final ApiRecord<?> apiClient) {
		return this.registration.registration.features;
	}

	@Override
	public final boolean shouldAutoResolve(final ApiRecord<?> apiClient) {
		return this.registration.registration.autoResolve;
	}

	/**
	 * Registration tasks are not added to the tracker, so cancelPending never fails them.
	 */
	@Override
	public final void updateCompletion(final PendingResultTracker tracker,
			final boolean completed) {
	}

}
