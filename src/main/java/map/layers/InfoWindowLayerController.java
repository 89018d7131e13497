/*
 * Manages a single info window drawn as a map symbol. The constructor builds the window's GeoJSON
 * source and icon layer, and toggleInfoWindow opens or closes the window for an owner.
 * getMarkersNear intercepts map taps while a window is open: a tap on the window finds which child
 * hit area of its bitmap was touched, posts a MarkerClickEvent with that area's id and closes the
 * window, and a tap elsewhere also closes it.
 */
package map.layers;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import app.map.marker.IconOffsetStyleCallback;
import app.map.marker.InfoWindowFeatureLayer;
import app.map.marker.InfoWindowSource;
import app.map.marker.InfoWindowTouchAreas;
import app.map.marker.MarkerSource;
import app.map.util.InfoWindowCallback;
import app.map.util.MapStyleConfig;
import app.mapstyle.StyleLayerSpec;
import com.application.hunting.EasyhuntApp;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import app.events.map.MarkerClickEvent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoWindowLayerController extends MapLayer {

    /**
     * The manager's listener field holds the owner whose window is open; null means no window is
     * shown.
     */
    public InfoWindowFeatureLayer infoWindowManager;

    /**
     * Title of the owner whose window is shown, or null; toggleInfoWindow compares against it.
     */
    public String lastShownId = null;

    public InfoWindowLayerController(final MapboxMap mapboxMap) {
        super(mapboxMap, "INFO_WINDOW_SOURCE", "INFO_WINDOW_LAYER");

        // Zoom stops from the shared scale provider, used as the window's per-zoom icon offsets.
        final Map<Double, Float> baseSize = MapStyleConfig.zoomScaleProvider.getZoomStops();

        InfoWindowFeatureLayer manager;
        manager = new InfoWindowFeatureLayer(mapboxMap, "INFO_WINDOW_SOURCE", "INFO_WINDOW_LAYER", null);
        manager.iconName = "BASE_4_LAYER";
        manager.iconFlag = true;
        manager.iconOffsets = baseSize;

        final FeatureCollection featureCollection = FeatureCollection.fromFeatures(manager.getFeatures());
        final GeoJsonSource source = new GeoJsonSource(manager.sourceId, featureCollection);
        final SymbolLayer symbolLayer = new SymbolLayer(manager.layerId, manager.sourceId);
        // Icon image and anchor are read from each feature's "iconImage" and "iconAnchor"
        // properties, so every feature can carry its own picture and anchor.
        symbolLayer.setProperties(PropertyFactory.iconImage(Expression.get("iconImage")),
                new LayoutPropertyValue<>("icon-anchor", Expression.get("iconAnchor")));
        manager.applyIconOffset(symbolLayer);
        final StyleLayerSpec layerSpec = new StyleLayerSpec(source, symbolLayer, manager.iconName, manager.iconFlag);
        layerSpec.addToMap(manager.mapView);
        infoWindowManager = manager;
    }

    @Override
    public List<MarkerSource.Marker> getMarkersNear(LatLng point) {
        // Taps are examined only while some owner's window is open; with no owner the method
        // returns null.
        final InfoWindowFeatureLayer.FeatureOwner activeOwner = infoWindowManager.listener;

        boolean clicked = false;
        if (activeOwner != null) {
            PointF clickPoint = infoWindowManager.mapView.getProjection().toScreenLocation(point);
            List<Feature> features = infoWindowManager.mapView.queryRenderedFeatures(clickPoint, infoWindowManager.layerId);
            if (!features.isEmpty()) {
                clicked = true; // we absorb this click
                final LatLng featureLatLng = new LatLng(
                        Double.valueOf(((InfoWindowSource) activeOwner).latLng.getLatitude()).doubleValue(),
                        Double.valueOf(((InfoWindowSource) activeOwner).latLng.getLongitude()).doubleValue());
                PointF markerClickPoint = infoWindowManager.mapView.getProjection().toScreenLocation(featureLatLng);

                Float[] offsets = null;
                // With zoom-dependent offsets, entries are walked in the map's iteration order,
                // and the walk stops at the first key above the current zoom after taking its
                // value. With keys 10, 14 and 18 at zoom 12, the offsets for 14 are used.
                if (infoWindowManager.hasOffsets() && infoWindowManager.iconOffsets != null) {
                    double zoom = infoWindowManager.mapView.getCameraPosition().zoom;
                    for (Map.Entry<Double, Float[]> entry : ((Map<Double, Float[]>) infoWindowManager.offsetsMap).entrySet()) {
                        offsets = entry.getValue();
                        if (entry.getKey() > zoom) break;
                    }
                } else {
                    JsonArray jsonArray = infoWindowManager.iconOffset;
                    if (jsonArray != null) {
                        offsets = new Float[]{jsonArray.get(0).getAsFloat(), jsonArray.get(1).getAsFloat()};
                    }
                }
                // apply offsets to original marker click point
                markerClickPoint.offset(offsets[0], offsets[1]);

                InfoWindowSource source = (InfoWindowSource) activeOwner;
                Bitmap bitmap = source.getBitmap();
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                String anchor = infoWindowManager.iconAnchor;

                PointF imageOffset = new PointF();
                // A null or empty anchor is treated as "center"; any other unknown anchor name
                // throws IllegalArgumentException.
                switch (!TextUtils.isEmpty(anchor) ? anchor : "center") {
                    // Each case shifts the bitmap's center away from the anchor point by half the
                    // bitmap size; a top-left anchor puts the center half a width right and half a
                    // height down.
                    case "top-left":
                        imageOffset.set(bitmapWidth / 2f, bitmapHeight / 2f);
                        break;

                    case "top-right":
                        imageOffset.set(-bitmapWidth / 2f, bitmapHeight / 2f);
                        break;

                    case "bottom-left":
                        imageOffset.set(bitmapWidth / 2f, -bitmapHeight / 2f);
                        break;

                    case "bottom-right":
                        imageOffset.set(-bitmapWidth / 2f, -bitmapHeight / 2f);
                        break;

                    case "top":
                        imageOffset.set(0f, bitmapHeight / 2f);
                        break;

                    case "bottom":
                        imageOffset.set(0f, -bitmapHeight / 2f);
                        break;

                    case "left":
                        imageOffset.set(bitmapWidth / 2f, 0f);
                        break;

                    case "right":
                        imageOffset.set(-bitmapWidth / 2f, 0f);
                        break;

                    case "center":
                        imageOffset.set(0f, 0f);
                        break;

                    default:
                        throw new IllegalArgumentException("Unknown image anchor type");
                }

                // Determine bitmap top/left bound
                float bitmapLeft = markerClickPoint.x - bitmapWidth / 2f + imageOffset.x;
                // A 200 by 100 bitmap anchored "bottom" at screen point (500, 800) gets
                // imageOffset (0, -50), so left = 500 - 100 = 400 and top = 800 - 50 - 50 = 700,
                // and the bitmap spans x 400 to 600 and y 700 to 800.
                float bitmapTop = markerClickPoint.y - bitmapHeight / 2f + imageOffset.y;

                // Find touch location relative to the bitmap
                PointF hitPoint = new PointF(clickPoint.x - bitmapLeft, clickPoint.y - bitmapTop);

                if (source.infoListener != null) {
                    InfoWindowSource.InfoWindowListener childListener = source.childListener;
                    // Id 0 is sent when there is no child listener or when no child area contains
                    // the touch.
                    int id = 0;
                    if (childListener != null) {
                        // The first area in the map's iteration order that contains the point
                        // wins, so overlapping areas resolve by that order.
                        for (Map.Entry<Integer, RectF> entry : ((Map<Integer, RectF>) ((InfoWindowTouchAreas) childListener).childHitAreas).entrySet()) {
                            if (entry.getValue().contains(hitPoint.x, hitPoint.y)) {
                                id = entry.getKey();
                                break;
                            }
                        }
                    }
                    InfoWindowCallback callback = (InfoWindowCallback) source.infoListener;
                    // The event carries the marker from the window's callback and the touched area
                    // id, and is posted on the app's static event bus.
                    EasyhuntApp.eventBus.post(new MarkerClickEvent(callback.infoWindow.marker, id));
                }

                infoWindowManager.listener = null;
                infoWindowManager.requestUpdate();
            } else {
                // A tap outside the window still closes it, but the tap is not absorbed, so the
                // method returns null rather than an empty list.
                infoWindowManager.listener = null;
                infoWindowManager.requestUpdate();
            }
        }

        List<MarkerSource.Marker> allMarkers = null;
        // An absorbed tap returns an empty list and clears lastShownId, so the next toggle for the
        // same owner opens the window again.
        if (clicked) {
            allMarkers = new ArrayList<>();
        }

        if (clicked) {
            lastShownId = null;
        }
        return allMarkers;
    }

    /**
     * Toggles by title: asking again for the owner whose title is shown closes the window, while
     * any other owner replaces it. A null owner has a null title, never matches, and so takes the
     * second branch, which sets no owner and stores a null title. Two owners with equal titles
     * count as the same.
     */
    public final void toggleInfoWindow(InfoWindowFeatureLayer.FeatureOwner owner) {
        final String title = (owner != null) ? ((InfoWindowSource) owner).title : null;
        if (lastShownId != null && lastShownId.equals(title)) {
            infoWindowManager.listener = null;
            infoWindowManager.mapView.getStyle(new IconOffsetStyleCallback(infoWindowManager));
            infoWindowManager.requestUpdate();
            lastShownId = null;
        } else {
            infoWindowManager.listener = owner;
            infoWindowManager.mapView.getStyle(new IconOffsetStyleCallback(infoWindowManager));
            infoWindowManager.requestUpdate();
            lastShownId = title;
        }
    }

    @Override
    public void detach() {
        // A null owner closes any open window and clears lastShownId.
        toggleInfoWindow(null);
    }

}
