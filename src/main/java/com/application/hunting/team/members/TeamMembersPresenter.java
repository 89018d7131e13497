/*
 * Loads the team's members and dogs and shows them once both have arrived. loadMembers cancels
 * pending requests, clears both loaded flags and starts both fetches, from the repository when
 * logged in, otherwise from local users and an empty dog list. The dog callback sets its flag and
 * calls publishIfLoaded, which hides loading and calls showGuests only when both flags are set and
 * a view is attached. Bus events reload the dogs or patch one dog's owner; network changes show
 * the current data and reload when logged in.
 */
package com.application.hunting.team.members;

import api.callback.EasyhuntRepository;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHDog;
import com.application.hunting.network.error.EHAPIError;

import app.hunting.query.HuntingQueries;

import app.dao.keys.DogHolder;
import app.dao.keys.DogIdKey;

import java.util.ArrayList;
import java.util.List;

import app.model.UserProfile;

import app.prefs.Prefs;

import app.team.ui.TeamMembersData;
import app.team.ui.TeamMembersLoadCallback;
import app.team.ui.TeamMembersView;
import app.team.ui.UserEventListener;

public class TeamMembersPresenter extends LcaPresenterBase<TeamMembersView> implements UserEventListener {

    public ArrayList members;
    public ArrayList guests;
    public List<EHDog> dogs;

    public TeamMembersLoadCallback memberCallback;
    public EasyhuntRepository.CancelableCallback dogCallback;
    public UserProfile dogService;

    /**
     * Both flags must be true before anything is shown, and loadMembers and loadDogs reset them so
     * a reload waits for fresh results.
     */
    public boolean membersLoaded, dogsLoaded;

    public TeamMembersPresenter() {
        super();
        membersLoaded = false;
        dogsLoaded = false;
        dogService = Prefs.getLoggedUser();
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
        if (isViewAttached()) {
            TeamMembersData data = new TeamMembersData(members, guests, dogs);
            view.showMembers(data);
            if (isLoggedIn()) loadMembers();
        }
    }

    public final void cancelRequests() {
        if (memberCallback != null) memberCallback.cancel();
        if (dogCallback != null) dogCallback.cancel();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        cancelRequests();
    }

    public final void loadMembers() {
        cancelRequests();
        membersLoaded = false;
        dogsLoaded = false;
        onShowLoading();
        membersLoaded = false;
        memberCallback = new TeamMembersLoadCallback(this);
        if (isLoggedIn()) {
            EasyhuntApp.repository.fetchUsers(memberCallback);
        } else {
            // When not logged in, the callback gets the locally stored users at once, with no
            // network call.
            memberCallback.onSuccess(HuntingQueries.findAllUsers());
        }
        loadDogs();
    }

    public final void loadDogs() {
        dogsLoaded = false;
        dogCallback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public final void onSuccess(Object dogList) {
                List list = (List) dogList;
                TeamMembersPresenter presenter = TeamMembersPresenter.this;
                presenter.dogs = list;
                presenter.dogsLoaded = true;
                presenter.publishIfLoaded();
            }

            @Override
            public final void onError(EHAPIError error) {
                // A dog load error cancels both pending requests, then reports the error;
                // dogsLoaded stays false, so nothing is published by this load.
                TeamMembersPresenter.this.cancelRequests();
                TeamMembersPresenter.this.showApiError(error, false);
            }
        };
        if (isLoggedIn()) {
            EasyhuntApp.repository.fetchDogsForTeam(Prefs.getTeamId(), dogCallback);
        } else {
            // When not logged in, the dogs resolve at once to an empty list, so publishing waits
            // only on the members.
            dogCallback.onSuccess(new ArrayList<>());
        }
    }

    public final void publishIfLoaded() {
        if (membersLoaded && dogsLoaded && isViewAttached()) {
            hideLoading();
            view.showGuests(new TeamMembersData(members, guests, dogs));
        }
    }

    @Override
    public void onEventMainThread(DogIdKey event) {
        loadDogs();
    }

    @Override
    public void onEventMainThread(DogHolder event) {
        EHDog updatedDog = event.dog;
        // Only the owner id and name are copied onto the cached dog with the same id, then the
        // lists are republished; an unknown id changes nothing but still republishes.
        if (updatedDog != null && dogs != null) {
            for (EHDog dog : dogs) {
                if (dog.getId().equals(updatedDog.getId())) {
                    dog.setOwnerId(updatedDog.getOwnerId());
                    dog.setOwnerName(updatedDog.getDogOwnerName());
                    break;
                }
            }
            publishIfLoaded();
        }
    }

    @Override
    public final void onDestroy() {
        // Registering on the bus before loading lets dog events that arrive during the load reach
        // this presenter.
        registerToBus();
        loadMembers();
    }

    @Override
    public final void detachView() {
        hideLoading();
        unregisterFromBus();
        view = null;
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }
}
