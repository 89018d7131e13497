package app.api.core;

import com.google.android.gms.common.Feature;

/**
 * Defines method to register to a service and receive callbacks. Tracks
 * interest in receiving callbacks using {@link ListenerHolder}.
 * @param A The client type that can handle the method.
 * @param L The listener type that can be notified of the method.
 */
public abstract class RegistrationBase<A, L> {
	/**
	 * The listener.
	 */
	public final ListenerHolder<L> listenerHolder;
	/**
	 * Required features.
	 */
	public final Feature[] features;
	/**
	 * Auto resolve.
	 */
	public final boolean autoResolve;

	/**
	 * Registration.
	 *
	 * @param listenerHolder The listener.
	 * @param autoResolve Auto resolve.
	 */
	public RegistrationBase(final ListenerHolder listenerHolder,
			final boolean autoResolve) {
		this.listenerHolder = listenerHolder;
		// Always null, so registration calls report no required features.
		this.features = null;
		// Read by RegisterCall and UnregisterCall as their auto-resolve answer.
		this.autoResolve = autoResolve;
	}

}
