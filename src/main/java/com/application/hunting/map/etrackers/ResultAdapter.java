package com.application.hunting.map.etrackers;

import io.reactivex.functions.Consumer;

import data.GarminDeviceDataCombiner;

/**
 * Hands a loaded result to its owner. Kind 2: the owner is a GarminDeviceDetailsPresenter and
 * the result the zipped device types and trackers.
 */
public final class ResultAdapter implements Consumer {
    public final Object owner;
    public final int kind;

    public ResultAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 2: {
                final GarminDeviceDetailsPresenter presenter = (GarminDeviceDetailsPresenter) owner;
                final GarminDeviceDataCombiner data = (GarminDeviceDataCombiner) o;
                presenter.hideLoading();
                // The view reads the trackers from the device, so fetched collars are put there
                // first.
                if (presenter.device != null) {
                    presenter.device.setTrackers(data.trackers);
                }
                if (presenter.isViewAttached()) {
                    presenter.view.showDevice(data.deviceTypes, presenter.device);
                }
                break;
            }
            default:
                break;
        }
    }
}
