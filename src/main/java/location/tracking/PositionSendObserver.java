/*
 * Bridges a repository callback into an Rx emitter: success emits true, any error emits false, and
 * both then complete, so this class never calls onError.
 */
package location.tracking;

import io.reactivex.ObservableEmitter;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

public final class PositionSendObserver extends EasyhuntRepository.CancelableCallback
{
	public final ObservableEmitter emitter;
	
	public PositionSendObserver(final ObservableEmitter emitter)
	{
		this.emitter = emitter;
	}
	
	@Override
	public void onSuccess(final Object value)
	{
		emitter.onNext(true);
		emitter.onComplete();
	}
	
	@Override
	public void onError(final EHAPIError error)
	{
		emitter.onNext(false);
		emitter.onComplete();
	}
}
