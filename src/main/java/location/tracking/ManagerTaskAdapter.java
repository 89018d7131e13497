package location.tracking;

import io.reactivex.functions.Predicate;

import io.reactivex.functions.Consumer;

import app.ui.grid.GridFieldRenderer;

/**
 * Filters ticks of a {@link PositionSyncManager} target, or runs a {@link Runnable} target when
 * used as a consumer.
 */
public final class ManagerTaskAdapter implements Predicate, Consumer,
                                                 GridFieldRenderer.OnFieldValueClickListener
{
	public final Object target;
	
	public ManagerTaskAdapter(final Object target)
	{
		this.target = target;
	}
	
	@Override
	public boolean test(final Object o)
	{
		final PositionSyncManager target = (PositionSyncManager) this.target;
		// compareAndSet claims busy, so only one upload runs at a time. It is evaluated last, so
		// busy is not taken when the manager is stopped or logged out. LoginStateConsumer clears
		// it again.
		return target.started.get() && target.isLoggedIn() && target.busy.compareAndSet(false, true);
	}
	
	@Override
	public void accept(final Object o)
	{
		// When used as a consumer, the target must be a Runnable; each cast fails if the adapter
		// is used the other way.
		final Runnable target = (Runnable) this.target;
		target.run();
	}
}
