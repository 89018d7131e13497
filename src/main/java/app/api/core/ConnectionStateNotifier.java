/*
 * Turns each onChanged callback into a message with what 1 and the boolean as obj, which is sent
 * to the ApiManager's handler and handled on its looper.
 */
package app.api.core;

import android.os.Handler;

/**
 * Forwards state changes to the manager's handler.
 */
public final class ConnectionStateNotifier implements
		SourceLayer.Listener {

	public final ApiManager client;

	public ConnectionStateNotifier(final ApiManager client) {
		this.client = client;
	}

	@Override
	public final void onChanged(final boolean connected) {
		final Handler handler = this.client.handler;
		handler.sendMessage(handler.obtainMessage(
				1, connected));
	}

}
