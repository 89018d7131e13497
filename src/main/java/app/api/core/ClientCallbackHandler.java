package app.api.core;

/**
 * Sign-out listener for a client record.
 */
public final class ClientCallbackHandler implements SignOutListener {

	/**
	 * SignedOutDisconnectTask reaches the client and its owner through this record.
	 */
	public final ApiManager.ApiRecord client;

	public ClientCallbackHandler(final ApiManager.ApiRecord client) {
		this.client = client;
	}

}
