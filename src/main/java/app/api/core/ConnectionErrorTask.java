/*
 * Runnable that reports a ConnectionResult with code 4 to the owner's callbacks, which must be a
 * SignInCallbacks or the cast throws.
 */
package app.api.core;

import com.google.android.gms.common.ConnectionResult;

import app.api.core.ApiManager.SignInCallbacks;

/**
 * Report error to a client.
 *
 * @see #run()
 */
public final class ConnectionErrorTask implements Runnable {

	public final SignInClient owner;

	public ConnectionErrorTask(final SignInClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		((SignInCallbacks) this.owner.callbacks).onFailure(
				new ConnectionResult(4));
	}

}
