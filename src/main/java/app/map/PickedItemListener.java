package app.map;

import com.application.hunting.EasyhuntApp;

import app.events.map.ClickedFeatureSelectedEvent;
import app.map.marker.MarkerSource;
import app.zalvotor.ui.CheckableListAdapter;

import java.util.List;

/**
 * Picks of the clicked-features list: the picked marker is posted, so the map fragment closes the
 * list and selects that marker.
 */
public final class PickedItemListener implements CheckableListAdapter.CheckableListener {
    public final List<MarkerSource.Marker> markers;

    public PickedItemListener(List<MarkerSource.Marker> markers) {
        this.markers = markers;
    }

    @Override
    public final void onItemPicked(int position) {
        EasyhuntApp.eventBus.post(new ClickedFeatureSelectedEvent(markers.get(position)));
    }

    @Override
    public final void onItemReselected(int position) {
        // Picking the marker already checked selects it again as well.
        onItemPicked(position);
    }
}
