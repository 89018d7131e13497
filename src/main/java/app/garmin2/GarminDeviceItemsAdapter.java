/*
 * Recycler adapter that shows GarminDeviceItem rows with the item_garmin_device layout. It hands
 * every view holder it creates the presenter given to the constructor, so button clicks in a row
 * reach that subscriber.
 */
package app.garmin2;

import android.view.View;

import app.garmin.GarminDeviceEventSubscriber;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.map.etrackers.adapters.GarminDeviceItem;

import java.util.List;

public final class GarminDeviceItemsAdapter extends ItemsAdapter<GarminDeviceItem> {

    public final Object presenter;

    public GarminDeviceItemsAdapter(List<GarminDeviceItem> garminHandheldList, GarminDeviceEventSubscriber presenter) {
        super(garminHandheldList, R.layout.item_garmin_device, null);
        this.presenter = presenter;
    }

    @Override
    public final ItemViewHolder<GarminDeviceItem> createViewHolder(View v) {
        PresenterGarminDeviceViewHolder vh = new PresenterGarminDeviceViewHolder(v);
        // The field is typed Object, so it is cast back to the subscriber type that the
        // constructor accepted.
        vh.presenter = (GarminDeviceEventSubscriber) this.presenter;
        return vh;
    }

}
