/*
 * Error consumer of the upload chain: any error restarts the manager, using the 300 000 ms period
 * as the first delay.
 */
package location.tracking;

import io.reactivex.functions.Consumer;

public final class UploadErrorConsumer implements Consumer
{
	public final PositionSyncManager manager;
	
	public UploadErrorConsumer(final PositionSyncManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public void accept(final Object e)
	{
		// restart does nothing for non-premium users, so for them an error ends uploads.
		manager.restart(PositionSyncManager.PERIOD_MILLIS);
	}
}
