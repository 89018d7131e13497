package app.api.core;

/**
 * Disconnect a service client when it's signed out.
 *
 * @see #run()
 */
public final class SignedOutDisconnectTask implements Runnable {

	public final ClientCallbackHandler owner;

	public SignedOutDisconnectTask(final ClientCallbackHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The message names the owner's class, e.g. "MyApi disconnecting because it was signed
		// out."
		this.owner.client.client.dump(this.owner.client.owner.getClass()
				.getName().concat(" disconnecting because it was signed out."));
	}

}
