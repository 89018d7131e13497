package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import app.api.core.ApiManager.ApiRecord;

/**
 * An {@link ApiCall} that unregisters a listener based on a
 * {@link ListenerHolder.ListenerKey}.
 */
public final class UnregisterCall extends TaskApiCall<Boolean> {

	/**
	 * The key for the listener to unregister.
	 */
	public final ListenerHolder.ListenerKey<?> listenerKey;

	/**
	 * Create a new {@link UnregisterCall}.
	 *
	 * @param listenerKey Key for the listener to unregister.
	 * @param taskSource Tracks the success of the unregistration.
	 */
	public UnregisterCall(final ListenerHolder.ListenerKey<?> listenerKey,
			final TaskCompletionSource<Boolean> taskSource) {
		super(4, taskSource);
		this.listenerKey = listenerKey;
	}

	@Override
	public final void doExecute(final ApiRecord<?> apiClient)
			throws RemoteException {
		// Removed before unregistering, so a second unregister with the same key finds nothing and
		// reports false.
		final ViewMeasureUtils registerHolder =
				apiClient.registrations.remove(this.listenerKey);
		if (registerHolder != null) {
			((RegisterHolder) registerHolder.unregistration).registration.unregister.invoke
					(apiClient.client, this.taskSource);
			// With the listener cleared, ListenerHandler reports queued notifications as missing.
			registerHolder.registration.listenerHolder
					.listener = null;

			// With the key cleared, a later RegisterCall for this holder does not store it again.
			registerHolder.registration.listenerHolder
					.key = null;
		} else {
			// When nothing matched, the task completes with false, which UnregisterResultCheck
			// turns into an ApiException.
			this.taskSource.setResult(false);
		}
	}

	@Override
	public final Feature[] getRequiredFeatures(final ApiRecord<?> apiClient) {
		final ViewMeasureUtils registerHolder =
				apiClient.registrations.get(this.listenerKey);
		// An unknown key requires no features and, below, never auto-resolves.
		return registerHolder == null
				? null : registerHolder.registration.features;
	}

	@Override
	public final boolean shouldAutoResolve(final ApiRecord<?> apiClient) {
		final ViewMeasureUtils registerHolder =
				apiClient.registrations.get(this.listenerKey);
		return registerHolder != null
				&& registerHolder.registration.autoResolve;
	}

	@Override
	public final void updateCompletion(final PendingResultTracker tracker,
			final boolean completed) {
	}

}
