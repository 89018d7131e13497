package app.api.core;

import com.google.android.gms.common.ConnectionResult;

import app.api.core.ApiManager.ApiRecord;
import app.api.core.ApiManager.SignInCallbacks;

/**
 * Dispatch a {@link ConnectionResult} for a result to be
 * handled by the client.
 * @see #run()
 */
public final class ResultDispatchTask implements Runnable {

	public final SignInCallbacks callback;

	public final ConnectionResult result;

	/**
	 * Dispatch a result to be handled by the client.
	 *
	 * @param callback Callback for the client.
	 * @param result {@link ConnectionResult} to be dispatched
	 * to the client.
	 */
	public ResultDispatchTask(final SignInCallbacks callback,
			final ConnectionResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public final void run() {
		final ApiRecord client =
				this.callback.apiManager.clients
						.get(this.callback.key);
		// A client already removed from the manager gets no result.
		if (client == null) {
			return;
		}
		if (this.result.M0()) {
			// Set first, so a stored accessor connects now and one that arrives later connects
			// when it is stored.
			this.callback.ready = true;
			if (this.callback.client.isUsingSignIn()) {
				if (this.callback.ready) {
					final com.google.android.gms.common.internal.b_2 accessor =
							this.callback.accessor;
					// With no accessor yet, connecting waits for the sign-in callback to store
					// one.
					if (accessor != null) {
						this.callback.client.connectWithAccessor(
								this.callback.accessor, this.callback.scopes);
					}
				}
			} else {
				try {
					this.callback.client.connectWithAccessor(
							null, this.callback.client.getScopes());
				} catch (final SecurityException e) {
					this.callback.client.dump(
							"Failed to get service from broker.");
					client.onConnectionFailed(new ConnectionResult(10), null);
				}
			}
		} else {
			// Any other failing result goes straight to the client record.
			client.onConnectionFailed(this.result, null);
		}
	}

}
