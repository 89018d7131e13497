package app.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.copyright.CopyrightAttributions;
import app.map.style.StyleProvider;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

/**
 * A plain map in the style of the main map, without its layers, opened at a given position. Used
 * where the user picks a point by moving the map under a fixed centre. The map's copyright
 * attributions are given by eventHelper.
 */
public class MapBaseFragment extends SupportMapFragment {

    public static final String TAG = MapBaseFragment.class.getName();

    /**
     * Null until the map is ready.
     */
    public MapboxMap mapboxMap;

    /**
     * Receives the map whenever its style loads or the camera comes to rest, and turns it into
     * the attribution text of what is visible.
     */
    public final CopyrightAttributions eventHelper = new CopyrightAttributions();

    public final StyleProvider styleProvider = new StyleProvider();

    public LatLng initialPosition;
    public double initialZoom;

    public String currentStyleUrl;

    /**
     * The camera position the map opens at. Called on a ready map it moves the camera at once.
     */
    public final void setInitialPosition(LatLng position, double zoom) {
        initialPosition = position;
        initialZoom = zoom;
        if (mapboxMap != null && position != null) {
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull final MapboxMap map) {
                mapboxMap = map;
                // A restored map keeps the camera it had; only a new one starts at the position.
                if (savedInstanceState == null && initialPosition != null) {
                    map.setCameraPosition(new CameraPosition.Builder()
                            .target(initialPosition)
                            .zoom(initialZoom)
                            .build());
                }
                map.addOnCameraIdleListener(new MapboxMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        eventHelper.styles.onNext(map);
                    }
                });
                loadStyle();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without stored map settings the style comes once they are stored.
        if (!styleProvider.isReady()) {
            styleProvider.runWhenReady(new Runnable() {
                @Override
                public void run() {
                    loadStyle();
                }
            });
        }
    }

    @Override
    public void onStop() {
        styleProvider.cancel();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapboxMap = null;
        currentStyleUrl = null;
        super.onDestroyView();
    }

    /**
     * Sets the main map's style, unless the map is not ready, there is no style yet or it is
     * already set.
     */
    public final void loadStyle() {
        final MapboxMap map = mapboxMap;
        final String styleUrl = styleProvider.getStyle();
        if (map == null || TextUtils.isEmpty(styleUrl) || styleUrl.equals(currentStyleUrl)) {
            return;
        }
        currentStyleUrl = styleUrl;
        map.setStyle(styleUrl, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                eventHelper.styles.onNext(map);
            }
        });
    }
}
