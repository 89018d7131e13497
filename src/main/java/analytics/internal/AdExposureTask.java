/*
 * Starts exposure tracking for one ad unit by forwarding its id and the call's inherited timestamp
 * to the owner's service when run.
 */
package analytics.internal;

import android.os.RemoteException;

public final class AdExposureTask extends ColorResources.PendingCall {
	public final ColorResources owner;
	public final String adUnitId;

	public AdExposureTask(ColorResources owner, String adUnitId) {
		// PendingCall is an inner class of ColorResources, so the enclosing owner must be given
		// explicitly.
		owner.super(true);
		this.owner = owner;
		this.adUnitId = adUnitId;
	}

	@Override
	public final void run() throws RemoteException {
		owner.service.beginAdUnitExposure(adUnitId, timestamp);
	}
}
