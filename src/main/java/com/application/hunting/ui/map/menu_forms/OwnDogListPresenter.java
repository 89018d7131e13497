/*
 * Loads the user's own dogs through the app repository and keeps the list in step with bus events
 * for added, updated and deleted dogs, redrawing the attached view after each change. onStart
 * cancels any earlier request before starting a new one with a fresh callback, and
 * releaseResources cancels it too.
 */
package com.application.hunting.ui.map.menu_forms;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHDog;

import api.callback.EasyhuntRepository;

import app.dao.keys.DogIdKey;

import events.OwnDogAddedEvent;
import events.OwnDogUpdatedEvent;

import quaterel.OwnDogEventSubscriber;
import quaterel.OwnDogListView;
import forms.OwnDogsCallback;

import java.util.Iterator;
import java.util.List;

public class OwnDogListPresenter
  extends LcaPresenterBase<OwnDogListView>
  implements OwnDogEventSubscriber
{
  public List<EHDog> dogs;
  public OwnDogsCallback dogsCallback;
  
  @Override
  public final void onDestroy()
  {
    registerToBus();
  }
  
  @Override
  public final void onStart()
  {
    cancelRequest();
    dogsCallback = new OwnDogsCallback(this);
    onShowLoading();
    // Request the user's own dogs; the result is delivered through dogsCallback
    EasyhuntRepository repository = EasyhuntApp.repository;
    repository.api.fetchOwnDogs(repository.createCallback(dogsCallback));
  }
  
  @Override
  public final void releaseResources()
  {
    super.releaseResources();
    cancelRequest();
  }
  
  @Override
  public final void detachView()
  {
    hideLoading();
    unregisterFromBus();
    view = null;
  }
  
  public final void cancelRequest()
  {
    // Null before the first onStart, so cancelling then does nothing.
    OwnDogsCallback callback = dogsCallback;
    if (callback != null) {
      callback.cancel();
    }
  }
  
  public final void refreshDogs()
  {
    // Events still edit dogs while detached; only the redraw is skipped.
    if (isViewAttached())
    {
      hideLoading();
      ((OwnDogListView)view).showDogs(dogs);
    }
  }
  
  @Override
  public void onEventMainThread(OwnDogAddedEvent event)
  {
    // dogs must already hold a list here, as every handler edits it directly.
    dogs.add(event.dog);
    refreshDogs();
  }
  
  @Override
  public void onEventMainThread(OwnDogUpdatedEvent event)
  {
    EHDog updatedDog = event.dog;
    Iterator<EHDog> iterator = dogs.iterator();
    while (iterator.hasNext())
    {
      EHDog dog = iterator.next();
      if (dog.getId().equals(updatedDog.getId()))
      {
        // Removing through the list is allowed only because the loop breaks at once and never
        // calls the iterator again. The updated dog goes to the end: [A(1), B(2)] with id 1
        // updated becomes [B, A']. With no id match nothing is added.
        dogs.remove(dog);
        dogs.add(updatedDog);
        break;
      }
    }
    refreshDogs();
  }
  
  @Override
  public void onEventMainThread(DogIdKey event)
  {
    Long dogId = event.itemId;
    Iterator<EHDog> iterator = dogs.iterator();
    while (iterator.hasNext())
    {
      EHDog dog = iterator.next();
      if (dog.getId().equals(dogId))
      {
        dogs.remove(dog);
        break;
      }
    }
    refreshDogs();
  }
  
  @Override
  public final void onRequestFinished() {}
}
