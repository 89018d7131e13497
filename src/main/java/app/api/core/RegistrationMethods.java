package app.api.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Provides methods to be run to start a registration.
 * @param A The client type that can handle the method.
 * @param L The listener type that can be notified of the method.
 */
public final class RegistrationMethods<A, L> {

	/**
	 * Register the candidate listener.
	 */
	public RemoteCall<A, TaskCompletionSource<Void>> register;

	/**
	 * Unregister the candidate listener.
	 */
	public RemoteCall<A, TaskCompletionSource<Boolean>> unregister;

	/**
	 * The listener being registered.
	 */
	public ListenerHolder<L> listenerHolder;

}
