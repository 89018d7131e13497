package app.api.core;

/**
 * Provides methods to be run to receive a callback.
 * @param A The client type that can handle the method.
 * @param L The listener type that can be notified of the method.
 */
public abstract class ListenerMethod<A, L> {

	/**
	 * Stores nothing from the key. Subclasses keep their own state.
	 */
	public ListenerMethod(final ListenerHolder.ListenerKey<L> key) {
	}

}
