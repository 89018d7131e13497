/*
 * Runnable that calls startClient() on the ApiRecord it was given when run.
 */
package app.api.core;

import app.api.core.ApiManager.ApiRecord;

/**
 * Starts the client.
 *
 * @see #run()
 */
public final class ClientStartTask implements Runnable {

	public final ApiRecord client;

	public ClientStartTask(final ApiRecord client) {
		this.client = client;
	}

	@Override
	public final void run() {
	  this.client.startClient();
	}

}
