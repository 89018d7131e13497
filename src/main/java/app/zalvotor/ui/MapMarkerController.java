package app.zalvotor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.hunting.R;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Map;

import app.dialogs.Updatable;

/**
 * Holds the map, the marker data and a hidden placeholder view. refresh() only forwards to the
 * map.
 */
public final class MapMarkerController implements MapboxMap.InfoWindowAdapter, Updatable {
    public MapboxMap mapboxMap;
    public View nullView;
    public Context context;
    public Map<Long, Object> markerData;

    public MapMarkerController(Fragment fragment, MapboxMap mapboxMap, Map<Long, Object> markerData) {
        this.mapboxMap = mapboxMap;
        this.markerData = markerData;

        context = fragment.getContext();
        nullView = new View(context);
        // GONE, so the placeholder takes up no layout space and is never drawn.
        nullView.setVisibility(View.GONE);

        Resources resources = context.getResources();
        resources.getDimensionPixelOffset(R.dimen.s_padding);
        resources.getDimensionPixelSize(R.dimen.s_border);
        resources.getDimensionPixelSize(R.dimen.s_radius);
        resources.getDimensionPixelSize(R.dimen.xxs_padding);
    }

    /**
     * Called through Updatable. Its only action is the map call.
     */
    @Override
    public void refresh() {
        mapboxMap.deselectMarkers();
    }

    /**
     * Marker taps are answered by the app's own dialogs, so every marker gets the hidden
     * placeholder; returning null would make the map draw its default info window instead.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return nullView;
    }

}
