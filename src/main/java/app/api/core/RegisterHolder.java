package app.api.core;

/**
 * Holds the registration methods used to undo a listener registration.
 */
public final class RegisterHolder extends ListenerMethod {

	/**
	 * The registration methods.
	 */
	public final RegistrationMethods registration;

	/**
	 * Registration base.
	 *
	 * @param registration The registration methods.
	 * @param key The listener key.
	 */
	public RegisterHolder(final RegistrationMethods registration,
			final ListenerHolder.ListenerKey key) {
		// The key goes to ListenerMethod; this holder keeps only the registration methods.
		super(key);
		// UnregisterCall reads the unregister method from here to undo the matching registration.
		this.registration = registration;
	}

}
