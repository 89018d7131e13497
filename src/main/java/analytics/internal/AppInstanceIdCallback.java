/*
 * Asks the owner's service for the cached app instance id and hands it the listener directly; if
 * the call fails, onError gives the listener null instead.
 */
package analytics.internal;

import android.os.RemoteException;

public final class AppInstanceIdCallback extends ColorResources.PendingCall {
	public final ColorResources owner;
	public final ResultListener callback;

	public AppInstanceIdCallback(ColorResources owner, ResultListener callback) {
		owner.super(true);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() throws RemoteException {
		owner.service.getCachedAppInstanceId(callback);
	}

	@Override
	public final void onError() {
		callback.onResult(null);
	}

}
