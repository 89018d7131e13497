/*
 * Lets an interval tick through only while a send is pending, pending positions were marked, or
 * the loggedIn flag is set.
 */
package location.tracking;

import io.reactivex.functions.Predicate;

public final class PendingUploadPredicate implements Predicate
{
	public final PositionSyncManager manager;
	
	public PendingUploadPredicate(final PositionSyncManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public boolean test(final Object o)
	{
		return manager.pendingSend.get() || manager.sentPending.get() || manager.loggedIn.get();
	}
}
