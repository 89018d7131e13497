package quaterel;

import dogevents.OwnDogSavedEvent;
import dogevents.OwnDogsUpdatedEvent;

import app.dao.keys.DogIdKey;

import app.mvp.LifecyclePresenter;

/**
 * Presenter for the own dog list. It receives list update, save and dog id events on the main
 * thread.
 */
public interface OwnDogEventSubscriber extends LifecyclePresenter<OwnDogListView> {
  void onEventMainThread(OwnDogsUpdatedEvent ownDogsUpdatedEvent);

  void onEventMainThread(OwnDogSavedEvent ownDogSavedEvent);

  void onEventMainThread(DogIdKey key);
}
