/*
 * View holder whose button click asks its GarminDeviceEventSubscriber presenter to show the bound
 * device. The row view is translated through ResourceProvider when the holder is created.
 */
package app.garmin2;

import android.view.View;

import app.garmin.GarminDeviceEventSubscriber;
import resources.ResourceProvider;

/**
 * Variant of {@link GarminDeviceViewHolder} that passes button clicks to its presenter.
 */
public final class PresenterGarminDeviceViewHolder extends GarminDeviceViewHolder<GarminDeviceEventSubscriber> {
    public PresenterGarminDeviceViewHolder(View itemView) {
        super(itemView);
        ResourceProvider.getInstance().translateView(itemView);
    }

    @Override
    public final void onButtonClick() {
        // Runs only through the base onClick, which first checks that presenter is non-null.
        presenter.showDevice(this.item.getGarminDevice());
    }
}
