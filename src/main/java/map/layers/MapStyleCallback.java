/*
 * Runs work that must wait for the map style to load, chosen by kind. TYPE_UPDATE_FC writes a
 * feature collection into a feature layer's GeoJSON source, and any other kind starts an offline
 * download of a hunting ground's area for a presenter. Target and payload are untyped and are cast
 * according to the kind, so the caller must pair them to match it or the cast throws.
 */
package map.layers;

import app.offline.download.MetadataUtils;
import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;
import com.mapbox.mapboxsdk.plugins.offline.model.NotificationOptions;
import com.mapbox.mapboxsdk.plugins.offline.model.OfflineDownloadOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import org.json.JSONObject;

public final class MapStyleCallback implements Style.OnStyleLoaded {

    public static final int TYPE_UPDATE_FC = 0;

    private final int kind;
    private final Object target;
    private final Object payload;

    public MapStyleCallback(Object target, Object aPayload, int type) {
        this.kind = type;
        this.target = target;
        this.payload = aPayload;
    }

    @Override
    public void onStyleLoaded(final Style aStyle) {
        switch (this.kind) {
            case TYPE_UPDATE_FC: {
                final MapLayer controller = (FeatureLayerController) target;
                final FeatureCollection fc = (FeatureCollection) payload;
                final GeoJsonSource source = (GeoJsonSource) aStyle.getSourceAs(controller.sourceId);
                // If the loaded style has no source with this id, the update is dropped.
                if (source != null) {
                    source.setGeoJson(fc);
                }
                break;
            }

            default: {
                final HuntingGroundsPresenter presenter = (HuntingGroundsPresenter) target;
                final HuntingGroundItem item = (HuntingGroundItem) payload;
                String name = item.getName();
                String styleUrl = aStyle.getUri();
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                List<LatLng> latLngList = item.getLatLngList();
                boundsBuilder.includes(latLngList);
                LatLngBounds bounds = boundsBuilder.build();
                // The camera that fits the ground's bounds with 10-pixel padding sets the lowest
                // zoom; when there is no such camera, 14 is used.
                CameraPosition position = presenter.mapboxMap.getCameraForLatLngBounds(bounds, new int[]{10, 10, 10, 10});
                double minZoom;
                if (position != null) {
                    minZoom = position.zoom;
                } else {
                    minZoom = 14.0;
                }
                double zoom = 2.0 + minZoom;
                // Tiles go two zoom levels deeper than the fit, capped at 18: a fit at zoom 12
                // downloads levels 12 to 14, and a fit at 17 downloads 17 to 18.
                double maxZoom = zoom > 18.0 ? 18.0 : zoom;
                // Screen density sets the pixel ratio of the downloaded tiles.
                float density = presenter.getContext().getResources().getDisplayMetrics().density;
                OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(styleUrl, bounds,
                        minZoom, maxZoom, density, false);
                byte[] metadata = null;
                try {
                    JSONObject json = new JSONObject();
                    json.put("FIELD_REGION_NAME", name);
                    metadata = json.toString().getBytes("UTF-8");
                } catch (Exception e) {
                    // the region is downloaded without a name
                }
                // The item's unique id is stored in the region metadata under KEY_ITEM_UNIQUE_ID,
                // alongside the name JSON.
                byte[] metadataWithId = MetadataUtils.writeMetadataValue(metadata, "KEY_ITEM_UNIQUE_ID", item.getUniqueId());
                NotificationOptions notificationOptions = presenter.downloadHelper.buildNotificationOptions(name);
                OfflineDownloadOptions downloadOptions = presenter.downloadHelper.buildDownloadOptions(null, definition,
                        metadataWithId, notificationOptions);
                // The download starts with notification options built from the item's name.
                presenter.offlinePlugin.startDownload(downloadOptions);
                break;
            }
        }

    }
}
