/*
 * Drives the edit-profile screen: on start it requests the current user and the country list, and
 * the fragment sends profile, photo and email updates through the callback fields kept here. Each
 * field holds one callback; a new request of the same kind cancels the old one first, and
 * releaseResources cancels all five. Network changes reach the view as hideLoading so that
 * online-only controls are refreshed.
 */
package com.application.hunting.ui;

import api.callback.CountriesCallback;
import api.callback.EasyhuntRepository;
import api.callback.EasyhuntRepository.CancelableCallback;

import app.ui.common.CountriesLoadCallback;
import app.ui.common.EditUserView;
import app.ui.common.EmailUpdateCallback;
import app.ui.common.FeedUserLoadCallback;
import app.ui.common.ProfileSaveCallback;
import app.ui.common.ProfileUpdateCallback;

import com.application.hunting.common.mvp.LcaPresenterBase;

import feed.Country2;

import java.util.ArrayList;
import java.util.List;

public class EditCurrentUserPresenter extends LcaPresenterBase<EditUserView> {

    /**
     * Loads the current user profile.
     */
    public FeedUserLoadCallback profileCallback;

    /**
     * Updates the current user's profile information.
     */
    public ProfileUpdateCallback infoCallback;

    /**
     * Updates user profile picture information.
     */
    public ProfileSaveCallback photoCallback;

    /**
     * Changes the current user's email address.
     */
    public EmailUpdateCallback emailCallback;

    /**
     * Country list used for the name-to-ISO lookup and the country picker; empty until it is
     * assigned.
     */
    public List<Country2> countries = new ArrayList<>();

    /**
     * Loads country list.
     */
    public CountriesLoadCallback countriesCallback;

    /**
     * Lifecycle start and stop are delegated to the base class on attach and detach.
     */
    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }

    @Override
    public final void onStart() {
        // The user load and the countries load start back to back, and each calls onShowLoading.
        loadUser();

        CancelableCallback callback = countriesCallback;
        if (callback != null) {
            callback.cancel();
        }
        countriesCallback = new CountriesLoadCallback(this);
        onShowLoading();
        EasyhuntRepository repository = apiService;
        // The countries result goes through a CountriesCallback that wraps the repository and
        // countriesCallback.
        CountriesCallback apiCallback = new CountriesCallback(repository, countriesCallback);
        repository.api.fetchCountries(apiCallback);
    }

    @Override
    public final void onStop() {
        // no-op
    }

    @Override
    public final void onDestroy() {
        // no-op
    }

    @Override
    public final void onNetworkChanged(boolean connected) {
        // Reuses hideLoading to re-evaluate the save and email controls against the new connection
        // state; ignored while no view is attached.
        if (isViewAttached()) {
            view.hideLoading();
        }
    }

    @Override
    public final void releaseResources() {
        // After the base release, each of the five callbacks that is set is cancelled.
        super.releaseResources();

        CancelableCallback callback = profileCallback;
        if (callback != null) {
            callback.cancel();
        }

        callback = countriesCallback;
        if (callback != null) {
            callback.cancel();
        }

        callback = infoCallback;
        if (callback != null) {
            callback.cancel();
        }

        callback = photoCallback;
        if (callback != null) {
            callback.cancel();
        }

        callback = emailCallback;
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Reloads the current user; a repeated call cancels the previous load before starting a new
     * one.
     */
    public final void loadUser() {
        CancelableCallback callback = profileCallback;
        if (callback != null) {
            callback.cancel();
        }
        profileCallback = new FeedUserLoadCallback(this);
        onShowLoading();
        apiService.fetchCurrentUserFeedProfile(profileCallback);
    }
}
