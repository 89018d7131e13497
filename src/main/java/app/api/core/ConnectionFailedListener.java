package app.api.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * A listener for connection failures.
 */
public interface ConnectionFailedListener {

	/**
	 * Called when a connection attempt has failed.
	 *
	 * @param result A description of the failure.
	 */
	void onConnectionFailed(ConnectionResult result);

}
