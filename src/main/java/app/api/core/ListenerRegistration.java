package app.api.core;

/**
 * Registration for a listener.
 */
public final class ListenerRegistration extends RegistrationBase {

	/**
	 * The registration methods.
	 */
	public final RegistrationMethods registration;

	/**
	 * Registration.
	 *
	 * @param registration The registration methods.
	 * @param listenerHolder The listener.
	 * @param autoResolve Auto resolve.
	 */
	public ListenerRegistration(
			final RegistrationMethods registration,
			final ListenerHolder listenerHolder,
			final boolean autoResolve) {
		super(listenerHolder, autoResolve);
		// RegisterCall invokes the register method from these methods to start the registration.
		this.registration = registration;
	}

}
