/*
 * Handles row actions for the collar list. Editing a row hands a JSON deep copy of the tracker to
 * the view's openTracker, so changes on the tracker screen do not alter the object held by the
 * list. Phone-call actions do nothing.
 */
package app.garmin;

import com.google.gson.Gson;

import app.zalvotor.ui.ZalvoTorViewHolder;
import app.mvp.BasePresenter;

import com.application.hunting.network.model.etracks.ZalvoTor;

public final class TrackerSelectionListener implements ZalvoTorViewHolder.ZalvoTorActions<ZalvoTor> {
    public final GarminDeviceDetailsFragment owner;

    public TrackerSelectionListener(GarminDeviceDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEdit(ZalvoTor item) {
        BasePresenter presenter = owner.presenter;
        // Hand over a deep copy made through a JSON round trip
        Gson json = new Gson();
        ZalvoTor copy = (ZalvoTor) (item != null ? json.fromJson(json.toJson(item), item.getClass()) : null);
        if (presenter.isViewAttached()) {
            ((GarminDeviceDetailsView) presenter.view).openTracker(copy);
        }
    }

    @Override
    public void onPhoneCall(ZalvoTor tracker) {}
}
