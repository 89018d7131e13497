/*
 * Keeps the map's state in plain fields. Setting a style clears layers, sources and images, then
 * posts the load's completion to the main looper, where the map's own event handlers are called by
 * reflection. Every camera change goes through move, which clamps the values and fires the camera
 * events. The projection methods read the stored camera and view size, so they place the centre at
 * (0, 0) until nativeResizeView is called.
 */
package com.application.hunting.robolectric.mapbox;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.Image;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the Mapbox renderer's native map (its engine can't run on the JVM): keeps the style's
 * URL or JSON, layers in order, sources and images, and the camera, with a plain Web Mercator
 * projection (512 px tiles, no tilt) between the view's pixels and coordinates. Loading a style
 * completes on the main looper as it does on a phone; nothing is drawn, so no feature is rendered.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {

    private static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806604;

    @RealObject
    private Object map;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private String styleUrl;
    private String styleJson;
    private int styleLoads;
    private boolean loaded;

    private int width;
    private int height;
    private double latitude;
    private double longitude;
    private double zoom;
    private double bearing;
    private double pitch;
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private double minPitch = 0;
    private double maxPitch = 60;

    // ---- style ----

    @Implementation
    protected void nativeSetStyleUrl(String url) {
        styleUrl = url;
        styleJson = null;
        // A style in a local file is read as the engine reads it; nothing is fetched from the network.
        if (url != null && url.startsWith("file:")) {
            try {
                styleJson = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(url))),
                        java.nio.charset.StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                styleJson = null;
            }
        }
        loadStyle();
    }

    @Implementation
    protected String nativeGetStyleUrl() {
        return styleUrl;
    }

    @Implementation
    protected void nativeSetStyleJson(String json) {
        styleJson = json;
        styleUrl = null;
        loadStyle();
    }

    @Implementation
    protected String nativeGetStyleJson() {
        return styleJson;
    }

    @Implementation
    protected boolean nativeIsFullyLoaded() {
        return loaded;
    }

    /** A new style drops the old one's layers, sources and images, and has loaded on the next turn of the main looper. */
    private void loadStyle() {
        layers.clear();
        sources.clear();
        images.clear();
        loaded = false;
        final int load = ++styleLoads;
        callback("onWillStartLoadingMap");
        mainHandler.post(() -> {
            if (load == styleLoads && !isDestroyed()) {
                // Unlike the engine, only the raster layers of the style JSON are created; its
                // other layers and its sources are not added.
                addRasterLayersOfStyleJson();
                // As the engine's annotation manager does on every style load, the style gets the
                // annotations' point layer, which apps place their own layers against.
                layers.add(new com.mapbox.mapboxsdk.style.layers.SymbolLayer(
                        "com.mapbox.annotations.points", "com.mapbox.annotations"));
                loaded = true;
                callback("onDidFinishLoadingStyle");
                callback("onDidFinishLoadingMap");
            }
        });
    }

    /** The raster layers that a style given as JSON declares, created as the engine creates them. */
    private void addRasterLayersOfStyleJson() {
        if (styleJson == null) {
            return;
        }
        com.google.gson.JsonObject style = com.google.gson.JsonParser.parseString(styleJson).getAsJsonObject();
        if (style.has("layers")) {
            for (com.google.gson.JsonElement element : style.getAsJsonArray("layers")) {
                com.google.gson.JsonObject layer = element.getAsJsonObject();
                if ("raster".equals(layer.get("type").getAsString())) {
                    layers.add(new com.mapbox.mapboxsdk.style.layers.RasterLayer(layer.get("id").getAsString(),
                            layer.get("source").getAsString()));
                }
            }
        }
    }

    /**
     * What a tap at (x, y) hits: the point features of the given layers' GeoJSON sources drawn
     * within a marker's reach (24 px) of the point, the layer shown; nothing else is rendered here.
     */
    @Implementation
    protected com.mapbox.geojson.Feature[] nativeQueryRenderedFeaturesForPoint(float x, float y, String[] layerIds,
                                                                              Object[] filter) {
        List<com.mapbox.geojson.Feature> hits = new ArrayList<>();
        for (Layer layer : layers) {
            ShadowLayer shadow = shadowOf(layer);
            Source source = sources.get(shadow.nativeGetSourceId());
            // The filter argument is ignored here, unlike the SDK; only layer ids, visibility and
            // the source type decide.
            if ((layerIds != null && !java.util.Arrays.asList(layerIds).contains(shadow.nativeGetId()))
                    || "none".equals(shadow.nativeGetVisibility()) || source == null
                    || !(Shadow.extract(source) instanceof ShadowSource.ShadowGeoJsonSource)) {
                continue;
            }
            com.mapbox.geojson.FeatureCollection features =
                    ((ShadowSource.ShadowGeoJsonSource) Shadow.extract(source)).getFeatureCollection();
            for (com.mapbox.geojson.Feature feature : features == null || features.features() == null
                    ? new ArrayList<com.mapbox.geojson.Feature>() : features.features()) {
                if (feature.geometry() instanceof com.mapbox.geojson.Point) {
                    com.mapbox.geojson.Point point = (com.mapbox.geojson.Point) feature.geometry();
                    PointF at = nativePixelForLatLng(point.latitude(), point.longitude());
                    // For example, with the map centred on a point in a 1000x800 view, that point
                    // projects to (500, 400), so a tap at (510, 420) is about 22.4 px away and
                    // hits.
                    if (Math.hypot(at.x - x, at.y - y) <= 24) {
                        hits.add(feature);
                    }
                }
            }
        }
        return hits.toArray(new com.mapbox.geojson.Feature[0]);
    }

    /** The app adds no annotation markers or shapes through the SDK's annotation API, so a tap hits none. */
    @Implementation
    protected long[] nativeQueryPointAnnotations(android.graphics.RectF rect) {
        return new long[0];
    }

    @Implementation
    protected long[] nativeQueryShapeAnnotations(android.graphics.RectF rect) {
        return new long[0];
    }

    private boolean isDestroyed() {
        return ReflectionHelpers.callInstanceMethod(map, "isDestroyed");
    }

    /** Calls the map's own handler of an event of the engine ("onDidFinishLoadingStyle"...). */
    private void callback(String name, ReflectionHelpers.ClassParameter<?>... parameters) {
        ReflectionHelpers.callInstanceMethod(map, name, parameters);
    }

    // ---- layers ----

    @Implementation
    protected Layer[] nativeGetLayers() {
        return layers.toArray(new Layer[0]);
    }

    @Implementation
    protected Layer nativeGetLayer(String layerId) {
        int index = indexOfLayer(layerId);
        return index >= 0 ? layers.get(index) : null;
    }

    private int indexOfLayer(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layerId != null && layerId.equals(shadowOf(layers.get(i)).nativeGetId())) {
                return i;
            }
        }
        return -1;
    }

    private Layer layerToAdd(long nativePtr) {
        Layer layer = ShadowLayer.layerOf(nativePtr);
        String layerId = shadowOf(layer).nativeGetId();
        if (indexOfLayer(layerId) >= 0) {
            throw new CannotAddLayerException("Layer " + layerId + " already exists");
        }
        return layer;
    }

    private int indexOfSibling(String siblingId) {
        int index = indexOfLayer(siblingId);
        if (index < 0) {
            throw new CannotAddLayerException("Could not find layer: " + siblingId);
        }
        return index;
    }

    @Implementation
    protected void nativeAddLayer(long nativePtr, String before) {
        Layer layer = layerToAdd(nativePtr);
        layers.add(before != null ? indexOfSibling(before) : layers.size(), layer);
    }

    @Implementation
    protected void nativeAddLayerAbove(long nativePtr, String above) {
        Layer layer = layerToAdd(nativePtr);
        layers.add(indexOfSibling(above) + 1, layer);
    }

    @Implementation
    protected void nativeAddLayerAt(long nativePtr, int index) {
        Layer layer = layerToAdd(nativePtr);
        if (index < 0 || index > layers.size()) {
            throw new CannotAddLayerException("Index " + index + " is out of range");
        }
        layers.add(index, layer);
    }

    @Implementation
    protected boolean nativeRemoveLayer(long nativePtr) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getNativePtr() == nativePtr) {
                layers.remove(i);
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected boolean nativeRemoveLayerAt(int index) {
        if (index < 0 || index >= layers.size()) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    private static ShadowLayer shadowOf(Layer layer) {
        return Shadow.extract(layer);
    }

    // ---- sources ----

    @Implementation
    protected Source[] nativeGetSources() {
        return sources.values().toArray(new Source[0]);
    }

    @Implementation
    protected Source nativeGetSource(String sourceId) {
        return sources.get(sourceId);
    }

    @Implementation
    protected void nativeAddSource(Source source, long nativePtr) {
        String sourceId = ((ShadowSource) Shadow.extract(source)).getSourceId();
        if (sources.containsKey(sourceId)) {
            throw new CannotAddSourceException("Source " + sourceId + " already exists");
        }
        sources.put(sourceId, source);
    }

    /** As the engine does, a source that a layer still uses stays. */
    @Implementation
    protected boolean nativeRemoveSource(Source source, long nativePtr) {
        String sourceId = ((ShadowSource) Shadow.extract(source)).getSourceId();
        for (Layer layer : layers) {
            if (sourceId.equals(shadowOf(layer).nativeGetSourceId())) {
                return false;
            }
        }
        return sources.remove(sourceId) != null;
    }

    // ---- images ----

    @Implementation
    protected void nativeAddImage(String name, Bitmap bitmap, float pixelRatio, boolean sdf) {
        // pixelRatio and sdf are ignored here; only the bitmap is kept.
        images.put(name, bitmap);
    }

    @Implementation
    protected void nativeAddImages(Image[] newImages) {
        for (Image image : newImages) {
            int imageWidth = ReflectionHelpers.getField(image, "width");
            int imageHeight = ReflectionHelpers.getField(image, "height");
            byte[] buffer = ReflectionHelpers.getField(image, "buffer");
            Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
            images.put(ReflectionHelpers.getField(image, "name"), bitmap);
        }
    }

    @Implementation
    protected void nativeRemoveImage(String name) {
        images.remove(name);
    }

    @Implementation
    protected Bitmap nativeGetImage(String name) {
        return images.get(name);
    }

    // ---- camera ----

    @Implementation
    protected void nativeResizeView(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected CameraPosition nativeGetCameraPosition() {
        return new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude)).zoom(zoom).bearing(bearing).tilt(pitch).build();
    }

    @Implementation
    protected LatLng nativeGetLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Implementation
    protected double nativeGetZoom() {
        return zoom;
    }

    @Implementation
    protected double nativeGetBearing() {
        return bearing;
    }

    @Implementation
    protected double nativeGetPitch() {
        return pitch;
    }

    @Implementation
    protected void nativeJumpTo(double angle, double lat, double lng, double pitch, double zoom, double[] padding) {
        // Padding is ignored in this and the other camera calls that take it, and nothing is
        // animated: the camera jumps at once, and only the end event waits for the duration.
        move(lat, lng, zoom, angle, pitch, 0);
    }

    @Implementation
    protected void nativeEaseTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                                double[] padding, boolean easing) {
        move(lat, lng, zoom, angle, pitch, duration);
    }

    @Implementation
    protected void nativeFlyTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                               double[] padding) {
        move(lat, lng, zoom, angle, pitch, duration);
    }

    @Implementation
    protected void nativeSetLatLng(double lat, double lng, double[] padding, long duration) {
        move(lat, lng, zoom, bearing, pitch, duration);
    }

    @Implementation
    protected void nativeMoveBy(double dx, double dy, long duration) {
        LatLng center = latLngAt(width / 2.0 - dx, height / 2.0 - dy);
        move(center.getLatitude(), center.getLongitude(), zoom, bearing, pitch, duration);
    }

    @Implementation
    protected void nativeSetZoom(double zoom, double cx, double cy, long duration) {
        // The anchor (cx, cy) is ignored, unlike the SDK, which keeps that point fixed; the zoom
        // is about the view's centre.
        move(latitude, longitude, zoom, bearing, pitch, duration);
    }

    @Implementation
    protected void nativeSetBearing(double angle, long duration) {
        move(latitude, longitude, zoom, angle, pitch, duration);
    }

    @Implementation
    protected void nativeSetBearingXY(double angle, double cx, double cy, long duration) {
        // The point (cx, cy) is ignored; the map turns about the view's centre.
        move(latitude, longitude, zoom, angle, pitch, duration);
    }

    @Implementation
    protected void nativeSetPitch(double pitch, long duration) {
        move(latitude, longitude, zoom, bearing, pitch, duration);
    }

    @Implementation
    protected void nativeResetNorth() {
        move(latitude, longitude, zoom, 0, pitch, 0);
    }

    @Implementation
    protected void nativeSetMinZoom(double zoom) {
        // A new limit does not re-clamp the current zoom; it applies from the next move.
        minZoom = zoom;
    }

    @Implementation
    protected double nativeGetMinZoom() {
        return minZoom;
    }

    @Implementation
    protected void nativeSetMaxZoom(double zoom) {
        maxZoom = zoom;
    }

    @Implementation
    protected double nativeGetMaxZoom() {
        return maxZoom;
    }

    @Implementation
    protected void nativeSetMinPitch(double pitch) {
        minPitch = pitch;
    }

    @Implementation
    protected double nativeGetMinPitch() {
        return minPitch;
    }

    @Implementation
    protected void nativeSetMaxPitch(double pitch) {
        maxPitch = pitch;
    }

    @Implementation
    protected double nativeGetMaxPitch() {
        return maxPitch;
    }

    /**
     * Moves the camera at once (as in the engine, a zoom, bearing or pitch of -1 stays as it is) and tells the map as the engine does:
     * an animated move reports its end after its duration.
     */
    private void move(double lat, double lng, double newZoom, double newBearing, double newPitch, long duration) {
        boolean animated = duration > 0;
        callback("onCameraWillChange", ReflectionHelpers.ClassParameter.from(boolean.class, animated));
        latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        longitude = lng;
        if (newZoom != -1) {
            zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        }
        if (newBearing != -1) {
            bearing = ((newBearing % 360) + 360) % 360;
        }
        if (newPitch != -1) {
            pitch = Math.max(minPitch, Math.min(maxPitch, newPitch));
        }
        callback("onCameraIsChanging");
        if (animated) {
            mainHandler.postDelayed(() -> {
                if (!isDestroyed()) {
                    callback("onCameraDidChange", ReflectionHelpers.ClassParameter.from(boolean.class, true));
                }
            }, duration);
        } else {
            callback("onCameraDidChange", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        }
    }

    @Implementation
    protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds bounds, double top, double left,
                                                            double bottom, double right, double angle, double pitch) {
        double[] northWest = world(bounds.getLatNorth(), bounds.getLonWest(), 0);
        double[] southEast = world(bounds.getLatSouth(), bounds.getLonEast(), 0);
        // Scale is view pixels per zoom-0 world pixel. For example, bounds 1 world pixel wide and
        // tall in a 512x512 view with no padding give a scale of 512 and a zoom of 9. The given
        // bearing and pitch do not change the fit here.
        double scale = Math.min((width - left - right) / Math.max(southEast[0] - northWest[0], 1e-9),
                (height - top - bottom) / Math.max(southEast[1] - northWest[1], 1e-9));
        double fitZoom = Math.max(minZoom, Math.min(maxZoom, Math.log(scale) / Math.log(2)));
        LatLng center = fromWorld((northWest[0] + southEast[0]) / 2, (northWest[1] + southEast[1]) / 2, 0);
        return new CameraPosition.Builder().target(center).zoom(fitZoom).bearing(angle).tilt(pitch).build();
    }

    // ---- projection: Web Mercator, the view's center on the camera target, turned by the bearing ----

    private static double[] world(double lat, double lng, double atZoom) {
        double size = TILE_SIZE * Math.pow(2, atZoom);
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat))));
        return new double[]{(lng + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private static LatLng fromWorld(double x, double y, double atZoom) {
        double size = TILE_SIZE * Math.pow(2, atZoom);
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }

    @Implementation
    protected PointF nativePixelForLatLng(double lat, double lng) {
        double[] point = world(lat, lng, zoom);
        double[] center = world(latitude, longitude, zoom);
        double dx = point[0] - center[0];
        double dy = point[1] - center[1];
        double angle = Math.toRadians(bearing);
        return new PointF((float) (width / 2.0 + dx * Math.cos(angle) + dy * Math.sin(angle)),
                (float) (height / 2.0 - dx * Math.sin(angle) + dy * Math.cos(angle)));
    }

    @Implementation
    protected LatLng nativeLatLngForPixel(float x, float y) {
        return latLngAt(x, y);
    }

    private LatLng latLngAt(double x, double y) {
        double sx = x - width / 2.0;
        double sy = y - height / 2.0;
        double angle = Math.toRadians(bearing);
        double[] center = world(latitude, longitude, zoom);
        return fromWorld(center[0] + sx * Math.cos(angle) - sy * Math.sin(angle),
                center[1] + sx * Math.sin(angle) + sy * Math.cos(angle), zoom);
    }
}
