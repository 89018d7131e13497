/*
 * Replaces the native side of Mapbox style layers. Each layer subclass's initialize hands its ids
 * to initPeer, which registers the layer in PEERS so that ShadowNativeMapView can find it by
 * nativePtr when it is added. Setters store into this shadow's fields and map, and the native
 * getters read them back.
 */
package com.application.hunting.robolectric.mapbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * STAND-IN for the native peer of a Mapbox style layer (the renderer's engine can't be had here):
 * keeps the layer's id, source, source layer, filter, zoom range and the properties set on it
 * (visibility among them), so that what the app reads back from a layer is what it set.
 */
@Implements(value = Layer.class, isInAndroidSdk = false)
public class ShadowLayer {

    private static final AtomicLong NEXT_PEER = new AtomicLong(1);
    private static final Map<Long, WeakReference<Layer>> PEERS = new ConcurrentHashMap<>();

    @RealObject
    protected Layer realLayer;

    private String id;
    private String sourceId;
    private String sourceLayer;
    private Object[] filter;
    private float minZoom = 0;
    private float maxZoom = 24;
    private final Map<String, Object> properties = new ConcurrentHashMap<>();

    /** The layer whose native peer is {@code nativePtr}, as the engine finds it when the layer is added. */
    static Layer layerOf(long nativePtr) {
        WeakReference<Layer> layer = PEERS.get(nativePtr);
        return layer != null ? layer.get() : null;
    }

    protected void initPeer(String layerId, String layerSourceId) {
        id = layerId;
        sourceId = layerSourceId;
        long peer = NEXT_PEER.getAndIncrement();
        // Unlike the SDK, where nativePtr addresses a native object, here it is only a sequence
        // number starting at 1.
        ReflectionHelpers.setField(Layer.class, realLayer, "nativePtr", peer);
        PEERS.put(peer, new WeakReference<>(realLayer));
    }

    /** The value last set for the layout or paint property {@code name} ("icon-image", "line-color"...). */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetSourceId() {
        return sourceId;
    }

    @Implementation
    protected Object nativeGetVisibility() {
        Object visibility = properties.get("visibility");
        return visibility != null ? visibility : "visible";
    }

    @Implementation
    protected void nativeSetLayoutProperty(String name, Object value) {
        setProperty(name, value);
    }

    @Implementation
    protected void nativeSetPaintProperty(String name, Object value) {
        setProperty(name, value);
    }

    private void setProperty(String name, Object value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    @Implementation
    protected void nativeSetFilter(Object[] filter) {
        this.filter = filter;
    }

    @Implementation
    protected JsonElement nativeGetFilter() {
        return filter != null ? new Gson().toJsonTree(filter) : null;
    }

    @Implementation
    protected void nativeSetSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    @Implementation
    protected String nativeGetSourceLayer() {
        return sourceLayer;
    }

    @Implementation
    protected float nativeGetMinZoom() {
        return minZoom;
    }

    @Implementation
    protected float nativeGetMaxZoom() {
        return maxZoom;
    }

    @Implementation
    protected void nativeSetMinZoom(float zoom) {
        minZoom = zoom;
    }

    @Implementation
    protected void nativeSetMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    @Implements(value = SymbolLayer.class, isInAndroidSdk = false)
    public static class ShadowSymbolLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) {
            initPeer(layerId, sourceId);
        }
    }

    @Implements(value = LineLayer.class, isInAndroidSdk = false)
    public static class ShadowLineLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) {
            initPeer(layerId, sourceId);
        }
    }

    @Implements(value = FillLayer.class, isInAndroidSdk = false)
    public static class ShadowFillLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) {
            initPeer(layerId, sourceId);
        }
    }

    @Implements(value = CircleLayer.class, isInAndroidSdk = false)
    public static class ShadowCircleLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) {
            initPeer(layerId, sourceId);
        }
    }

    @Implements(value = RasterLayer.class, isInAndroidSdk = false)
    public static class ShadowRasterLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String sourceId) {
            initPeer(layerId, sourceId);
        }
    }

    @Implements(value = BackgroundLayer.class, isInAndroidSdk = false)
    public static class ShadowBackgroundLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId) {
            initPeer(layerId, null);
        }
    }
}
