/*
 * flatMap function that wraps each list of positions in an ObservableCreate driven by
 * PositionUploader and passes it through RxJavaPlugins.onAssembly, as Observable.create does.
 */
package location.tracking;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.List;

public final class PositionsMapper implements Function
{
	public final PositionSyncManager manager;
	
	public PositionsMapper(final PositionSyncManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public Object apply(final Object o)
	{
		final List positions = (List) o;
		final PositionUploader uploader = new PositionUploader(manager, positions);
		return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ObservableCreate<>(uploader));
	}
}
