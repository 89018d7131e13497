package location.tracking;

public final class PendingUploadPredicate implements vd.h_2
{
	public final PositionSyncManager manager;
	
	public PendingUploadPredicate(final PositionSyncManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public boolean a(final Object o)
	{
		// A tick goes on only if at least one of the three flags is set.
		return manager.pendingSend.get() || manager.sentPending.get() || manager.loggedIn.get();
	}
}
