package quaterel;

import events.OwnDogAddedEvent;
import events.OwnDogUpdatedEvent;

import app.dao.keys.DogIdKey;

import app.mvp.LifecyclePresenter;

/**
 * Presenter for the own dog list. It receives list update, save and dog id events on the main
 * thread.
 */
public interface OwnDogEventSubscriber extends LifecyclePresenter<OwnDogListView> {
  void onEventMainThread(OwnDogUpdatedEvent ownDogUpdatedEvent);

  void onEventMainThread(OwnDogAddedEvent ownDogAddedEvent);

  void onEventMainThread(DogIdKey key);

  /**
   * The fetch of the own dogs has finished, whatever its outcome.
   */
  void onRequestFinished();
}
