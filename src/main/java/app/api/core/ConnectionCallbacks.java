package app.api.core;

/**
 * Callbacks indicating a connection state change.
 */
public interface ConnectionCallbacks {

	/**
	 * Connection was suspended.
	 *
	 * @param cause The suspension cause.
	 */
	void onConnectionSuspended(int cause);

	/**
	 * Connected.
	 */
	void onConnected();

}
