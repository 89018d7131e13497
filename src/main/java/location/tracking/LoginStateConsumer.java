/*
 * Result consumer of the upload chain: a true send result clears the loggedIn flag, false sets it,
 * and pendingSend and busy are cleared.
 */
package location.tracking;

import io.reactivex.functions.Consumer;

public final class LoginStateConsumer implements Consumer
{
	public final PositionSyncManager manager;
	
	public LoginStateConsumer(final PositionSyncManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void accept(final Object o)
	{
		final Boolean sent = (Boolean) o;
		manager.loggedIn.set(!sent);
		manager.pendingSend.set(false);
		manager.busy.set(false);
	}
}
