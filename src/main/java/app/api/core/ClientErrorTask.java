package app.api.core;

import app.api.core.ApiManager.ApiRecord;

/**
 * Call back an 'onError' for a client.
 *
 * @see #run()
 */
public final class ClientErrorTask implements Runnable {

	public final ApiRecord client;
	public final int errorCode;

	public ClientErrorTask(final ApiRecord client, final int errorCode) {
		this.client = client;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		// The error code is captured at construction and delivered unchanged when the task runs.
		this.client.onError(this.errorCode);
	}
}
