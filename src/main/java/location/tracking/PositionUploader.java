/*
 * ObservableOnSubscribe that sends one batch of positions and reports through
 * PositionSendObserver, so the created Observable emits one Boolean and completes. An empty batch
 * counts as success. A stopped manager or logged-out user yields false without a request.
 * Otherwise each position becomes a PositionRecord and the list goes to the repository API with a
 * UserPositionsCallback holding the observer and the original positions.
 */
package location.tracking;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.application.hunting.dao.EHUserPosition;

import api.callback.EasyhuntRepository;
import api.callback.UserPositionsCallback;

import di.AppComponent;
import di.ServiceLocator;
import app.model.PositionRecord;
import app.helpers.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class PositionUploader implements ObservableOnSubscribe
{
	public final PositionSyncManager  manager;
	public final List<EHUserPosition> positions;
	
	public PositionUploader(final PositionSyncManager manager, final List<EHUserPosition> positions)
	{
		this.manager = manager;
		this.positions = positions;
	}
	
	public void subscribe(final ObservableEmitter emitter)
	{
		final PositionSendObserver observer = new PositionSendObserver(emitter);
		
		if (!CollectionUtils.isEmpty(positions))
		{
			if (manager.started.get() && manager.isLoggedIn())
			{
				positions.size();
				
				final EasyhuntRepository repository = ((AppComponent) ServiceLocator.getComponent()).getRepository();
				final ArrayList<PositionRecord> records = new ArrayList<>();
				for (final EHUserPosition position : positions)
				{
					records.add(new PositionRecord(position));
				}
				
				final UserPositionsCallback callback = new UserPositionsCallback(repository, observer, positions);
				repository.api.sendPositions(records, callback);
			}
			else
			{
				// A null error is passed; PositionSendObserver ignores its argument and emits
				// false.
				observer.onError(null);
			}
		}
		else
		{
			// An empty batch emits true, which LoginStateConsumer turns into loggedIn false.
			observer.onSuccess(null);
		}
	}
}
