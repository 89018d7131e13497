package app.map;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.fragments.MapClickedFeaturesFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.events.map.MapClickedEvent;
import app.map.marker.MarkerSource;
import map.layers.MarkerLayer;

/**
 * Map taps of the map fragment. A tap on the open info window is left to the window. A tap on one
 * marker selects it; a tap on several lets the user pick one from a list. Any other tap is posted
 * as a MapClickedEvent.
 */
public final class MapClickListener implements MapboxMap.OnMapClickListener {
    private final HuntingMapFragment mapFragment;

    public MapClickListener(final HuntingMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public boolean onMapClick(@NonNull final LatLng point) {
        // The info window layer answers null unless the tap hit the open window.
        if (mapFragment.huntingReportLayer != null && mapFragment.huntingReportLayer.getMarkersNear(point) != null) {
            return true;
        }
        final ArrayList<MarkerSource.Marker> hits = new ArrayList<>();
        for (final Object helper : mapFragment.layerHelpers.values()) {
            if (helper instanceof MarkerLayer) {
                final List<MarkerSource.Marker> near = ((MarkerLayer) helper).getMarkersNear(point);
                for (final MarkerSource.Marker marker : near) {
                    if (marker != null) {
                        hits.add(marker);
                    }
                }
            }
        }
        if (hits.isEmpty()) {
            EasyhuntApp.eventBus.post(new MapClickedEvent());
            return false;
        }
        if (hits.size() == 1) {
            final MarkerSource.Marker marker = hits.get(0);
            final String layerId = mapFragment.getLayerId(marker);
            if (layerId != null) {
                mapFragment.selectMarker(marker, layerId);
            }
            return true;
        }
        final FragmentManager manager = mapFragment.getParentFragmentManager();
        // Showing a dialog after the state was saved throws; the tap is then dropped.
        if (!manager.isStateSaved()) {
            SimpleFragmentDialog.newInstance(new ClickedFeaturesDialogBuilder(hits, mapFragment), "")
                    .show(manager, MapClickedFeaturesFragment.CLICKED_FEATURES_TAG);
        }
        return true;
    }
}
