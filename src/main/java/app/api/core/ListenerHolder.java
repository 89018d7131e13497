package app.api.core;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Looper;
import android.os.Message;

import app.signin.CallbackHandler;

/**
 * Allows containerization of a listener.
 *
 * @param L The listener type.
 */
public final class ListenerHolder<L> {

	/**
	 * Volatile because UnregisterCall clears it while the handler thread may read it.
	 */
	public volatile L listener;

	/**
	 * Set to null on unregister. RegisterCall then skips storing the registration.
	 */
	public volatile ListenerKey<L> key;

	public final ListenerHandler             handler;

	/**
	 * @param looper The looper used to construct the handler.
	 * @param listener The listener to wrap.
	 * @param type The listener type tag.
	 */
	public ListenerHolder(final Looper looper, final L listener,
			final String type) {
		this.handler = new ListenerHandler(looper);
		Preconditions.checkNotNull(listener,
				"Listener must not be null");
		this.listener = listener;
		Preconditions.checkNotEmpty(type);
		// The key pairs the listener's identity with its type tag.
		this.key = new ListenerKey<>(listener, type);
	}

	public final void notifyListener(final ListenerNotifier<? super L> notifier) {
		// 1 is the only message code the handler accepts.
		final Message message = this.handler.obtainMessage(1, notifier);
		this.handler.sendMessage(message);
	}

	/**
	 * Listener and type, used as a key.
	 *
	 * @param L The type of listener.
	 */
	public static final class ListenerKey<L> {
		public final L listener;
		public final String type;

		public ListenerKey(final L listener, final String type) {
			this.listener = listener;
			this.type = type;
		}

		@Override
		public final boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (! (obj instanceof ListenerKey)) {
				return false;
			}
			final ListenerKey<?> other = (ListenerKey<?>) obj;
			// Listeners are compared by identity, which matches the identity hash below.
			return this.listener == other.listener
					&& this.type.equals(other.type);
		}

		@Override
		public final int hashCode() {
			// Example: identity hash 7 and type hash 3 give 31*7+3 = 220.
			return 31 * System.identityHashCode(this.listener)
					+ this.type.hashCode();
		}
	}

	/**
	 * Used to send notification to the holder.
	 */
	public interface ListenerNotifier<L> {
		/**
		 * Callback when this listener will be notified of a signal.
		 *
		 * @param listener The listener to be notified.
		 */
		void onNotify(L listener);

		/**
		 * Callback when the target listener is unavailable.
		 */
		void onListenerMissing();
	}

	public final class ListenerHandler extends CallbackHandler {

		public ListenerHandler(final Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(final Message message) {
			Preconditions.checkState(message.what == 1);
			final ListenerNotifier<? super L> notifier =
					(ListenerNotifier<? super L>) message.obj;
			final L listener = ListenerHolder.this.listener;
			// A null listener means it was unregistered, so the notifier is told instead of
			// called.
			if (listener == null) {
				notifier.onListenerMissing();
				return;
			}
			try {
				notifier.onNotify(listener);
			} catch (final RuntimeException e) {
				// The notifier learns the listener is missing, then the exception reaches the
				// looper.
				notifier.onListenerMissing();
				throw e;
			}
		}
	}

}
