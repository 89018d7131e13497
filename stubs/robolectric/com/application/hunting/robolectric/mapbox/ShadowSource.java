/*
 * Robolectric shadows that keep each Mapbox source's id and the data set on it (URL, GeoJSON, tile
 * size, image, corners) in Java fields, where the SDK's native methods pass them to the native map
 * engine; the extra getters let tests read them back.
 */
package com.application.hunting.robolectric.mapbox;

import android.graphics.Bitmap;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native peer of a Mapbox style source (the renderer's engine can't be had here):
 * keeps the source's id and its data (GeoJSON, tile URL, image), so that what the app reads back
 * from a source is what it set.
 */
@Implements(value = Source.class, isInAndroidSdk = false)
public class ShadowSource {

    protected String id;
    protected String url;

    public String getSourceId() {
        return id;
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implements(value = GeoJsonSource.class, isInAndroidSdk = false)
    public static class ShadowGeoJsonSource extends ShadowSource {

        private Object data;

        /** The GeoJSON last set on the source, as text; null when it was given as a URL. */
        public String getGeoJson() {
            return data instanceof GeoJson ? ((GeoJson) data).toJson() : (String) data;
        }

        /** The features last set on the source; null when it was given as a URL. */
        public FeatureCollection getFeatureCollection() {
            if (data instanceof Feature) {
                return FeatureCollection.fromFeature((Feature) data);
            } else if (data instanceof Geometry) {
                return FeatureCollection.fromFeature(Feature.fromGeometry((Geometry) data));
            } else if (data instanceof String) {
                return FeatureCollection.fromJson((String) data);
            }
            return (FeatureCollection) data;
        }

        @Implementation
        protected void initialize(String sourceId, Object options) {
            // The options are dropped here, unlike the SDK, which applies GeoJsonOptions such as
            // clustering to the native source.
            id = sourceId;
        }

        @Implementation
        protected void nativeSetUrl(String url) {
            this.url = url;
            data = null;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

        @Implementation
        protected void nativeSetGeoJsonString(String json) {
            data = json;
        }

        @Implementation
        protected void nativeSetFeatureCollection(FeatureCollection collection) {
            data = collection;
        }

        @Implementation
        protected void nativeSetFeature(Feature feature) {
            data = feature;
        }

        @Implementation
        protected void nativeSetGeometry(Geometry geometry) {
            data = geometry;
        }
    }

    @Implements(value = RasterSource.class, isInAndroidSdk = false)
    public static class ShadowRasterSource extends ShadowSource {

        private int tileSize;

        public int getTileSize() {
            return tileSize;
        }

        @Implementation
        protected void initialize(String sourceId, Object urlOrTileSet, int tileSize) {
            id = sourceId;
            url = urlOrTileSet instanceof String ? (String) urlOrTileSet : null;
            this.tileSize = tileSize;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }
    }

    @Implements(value = ImageSource.class, isInAndroidSdk = false)
    public static class ShadowImageSource extends ShadowSource {

        private LatLngQuad coordinates;
        private Bitmap image;

        public LatLngQuad getCoordinates() {
            return coordinates;
        }

        public Bitmap getImage() {
            return image;
        }

        @Implementation
        protected void initialize(String sourceId, LatLngQuad coordinates) {
            id = sourceId;
            this.coordinates = coordinates;
        }

        @Implementation
        protected void nativeSetUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected String nativeGetUrl() {
            return url;
        }

        @Implementation
        protected void nativeSetImage(Bitmap image) {
            this.image = image;
        }

        @Implementation
        protected void nativeSetCoordinates(LatLngQuad coordinates) {
            this.coordinates = coordinates;
        }
    }
}
