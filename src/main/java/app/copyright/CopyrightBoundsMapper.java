package app.copyright;

import io.reactivex.functions.BiFunction;

import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.log.Logger;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import com.mapbox.mapboxsdk.maps.Projection;

import mapsettings.GlobalMapSettings;
import mapsettings.HereCopyrights;

import java.util.ArrayList;
import java.util.List;

/*
    Builds an attributions request from the current map viewport, zoom, visible raster layers and the stored HERE copyrights
 */
public final class CopyrightBoundsMapper implements BiFunction<MapboxMap, GlobalMapSettings, CopyrightAttributions.AttributionsRequest> {

    /**
     * Holds no state, so one instance is shared by every stream.
     */
    public static final CopyrightBoundsMapper instance = new CopyrightBoundsMapper();

    @Override
    public final CopyrightAttributions.AttributionsRequest apply(MapboxMap map, GlobalMapSettings settings) {

        List<String> styleIds = CopyrightAttributions.STYLE_IDS;

        CopyrightAttributions.AttributionsRequest request = CopyrightAttributions.AttributionsRequest.EMPTY;

        HereCopyrights copyrights = settings.getHereCopyrights();

        if (map != null && map.getStyle() != null && copyrights != null) {
            Style style = map.getStyle();

            final Projection projection = map.getProjection();

            // The UI settings give the map view size in pixels, so the corners are (0,0) and
            // (width,height).
            final double viewSizeH = map.getUiSettings().getHeight();
            final double pxTop = 0.0;
            final double pxBottom = viewSizeH;

            final double viewSizeW = map.getUiSettings().getWidth();
            final double pxLeft = 0.0;
            final double pxRight = viewSizeW;

            // The center is the pixel midpoint, e.g. a 1080 by 1920 view gives the screen point
            // (540, 960).
            LatLng centerLatLng = projection.fromScreenLocation(new PointF((float) ((pxRight - pxLeft) / 2 + pxLeft), (float) ((pxBottom - pxTop) / 2 + pxTop)));
            LatLng topLeftLatLng = projection.fromScreenLocation(new PointF((float) pxLeft, (float) pxTop));
            LatLng topRightLatLng = projection.fromScreenLocation(new PointF((float) pxRight, (float) pxTop));
            LatLng bottomRightLatLng = projection.fromScreenLocation(new PointF((float) pxRight, (float) pxBottom));
            LatLng bottomLeftLatLng = projection.fromScreenLocation(new PointF((float) pxLeft, (float) pxBottom));

            // Corners go clockwise from top-right; with the strict comparisons below, the first
            // corner in this order wins a tie.
            ArrayList<LatLng> corners = new ArrayList<>();

            corners.add(topRightLatLng);
            corners.add(bottomRightLatLng);
            corners.add(bottomLeftLatLng);
            corners.add(topLeftLatLng);

            // Distances start at 0 so any real distance replaces them, and latitudes start at the
            // opposite poles so the first corner sets both. A side that receives no corner keeps
            // longitude 0.0.
            double biggestDistanceEast = 0.0,
                    biggestDistanceWest = 0.0,
                    biggestLngOnEast = 0.0,
                    biggestLngOnWest = 0.0,
                    biggestLat = -90.0,
                    smallestLat = 90.0;

            for (LatLng latLng : corners
            ) {
                boolean isEast = false;
                LatLng center = centerLatLng;
                double centerLongitude = Math.toRadians(center.getLongitude()),
                        distanceEastLongitude = Math.toRadians(latLng.getLongitude()),
                        centerLatitude = Math.toRadians(center.getLatitude()),
                        cornerLatitude = Math.toRadians(latLng.getLatitude()),
                        differenceLongitude = distanceEastLongitude - centerLongitude;

                // initial bearing from the center to the corner, in degrees
                double y = Math.sin(differenceLongitude) * Math.cos(cornerLatitude);
                double x = Math.sin(cornerLatitude) * Math.cos(centerLatitude) - Math.cos(differenceLongitude) * (Math.cos(cornerLatitude) * Math.sin(centerLatitude));
                // atan2 gives -π to π, so the modulo leaves it unchanged and the bearing is -180
                // to 180 degrees. A bearing of 0 (due north) counts as east.
                double angle = ((Math.atan2(y, x) % (2 * Math.PI)) * 180) / Math.PI;

                if (angle >= 0.0) {
                    isEast = true;
                }

                if (isEast) {
                    // Degrees going east from the center to the corner, e.g. center 170 and corner
                    // -170 give 20.
                    final double distance = wrappedDistance(latLng.getLongitude(), center.getLongitude());

                    if (distance > biggestDistanceEast) {
                        biggestDistanceEast = distance;
                        biggestLngOnEast = latLng.getLongitude();
                    }
                } else {
                    // Arguments are swapped, so this is the degrees going west from the center to
                    // the corner.
                    final double distance = wrappedDistance(center.getLongitude(), latLng.getLongitude());

                    if (distance > biggestDistanceWest) {
                        biggestDistanceWest = distance;
                        biggestLngOnWest = latLng.getLongitude();
                    }
                }

                // Latitude extremes are tracked over all corners, whichever side they fall on.
                if (biggestLat < latLng.getLatitude()) {
                    biggestLat = latLng.getLatitude();
                }

                if (smallestLat > latLng.getLatitude()) {
                    smallestLat = latLng.getLatitude();
                }
            }

            // build the bounds from the computed extremes, shifting the east edge when the region crosses the antimeridian

            VisibleRegion region;

            // An east edge below the west edge means the view crosses the 180th meridian. Adding
            // 360 keeps east above west, e.g. east -170 and west 170 become 190 and 170, a
            // 20-degree span. The arguments are north, east, south, west.
            if (biggestLngOnEast < biggestLngOnWest) {
                LatLngBounds bounds = LatLngBounds.from(biggestLat, biggestLngOnEast + 360, smallestLat, biggestLngOnWest);
                region = new VisibleRegion(topLeftLatLng, topRightLatLng, bottomLeftLatLng, bottomRightLatLng, bounds);
            } else {
                LatLngBounds bounds = LatLngBounds.from(biggestLat, biggestLngOnEast, smallestLat, biggestLngOnWest);
                region = new VisibleRegion(topLeftLatLng, topRightLatLng, bottomLeftLatLng, bottomRightLatLng, bounds);
            }

            //extract current zoom

            final double currentZoom = map.getCameraPosition().zoom;

            //extract source ids of visible raster layers
            List<String> layerIds = new ArrayList<>();

            // Only RasterLayer instances are considered; other layer types are skipped.
            for (Layer layer : style.getLayers()) {
                if (layer instanceof RasterLayer) {
                    boolean visible = false;

                    if (layer != null) {
                        PropertyValue<String> visibilityValue = layer.getVisibility();
                        Object visibility = visibilityValue.value;
                        // Reads the raw property value: an expression, given as a JsonArray or an
                        // Expression, cannot be compared with a string.
                        boolean isExpression = visibility != null
                                && ((Object) visibility instanceof JsonArray || (Object) visibility instanceof Expression);

                        // only a plain value can be read, an expression is reported and dropped
                        if (visibility == null || isExpression) {
                            Logger.w("Mbgl-PropertyValue",
                                    String.format("%s not a value, try PropertyValue#getExpression()", "visibility"));
                            visibility = null;
                        }

                        // A null or expression visibility makes the layer count as hidden.
                        visible = "visible".equals(visibility);
                    }

                    if (visible) {
                        Layer rasterLayer = (RasterLayer) layer;
                        // Duplicates are kept when two visible raster layers share one source.
                        String sourceId = ((RasterLayer) rasterLayer).getSourceId();
                        layerIds.add(sourceId);
                    }
                }
            }

            // The region is built from all corners, but only its bounds go into the request.
            request = new CopyrightAttributions.AttributionsRequest(region.latLngBounds, currentZoom, layerIds, style.getJson(), copyrights);
        }

        return request;
    }

    /**
     * This gives the degrees going east from onCreate to x1. For example, x1 = -170 and onCreate = 170 give
     * 360 - 340 = 20, and equal inputs give 360.
     */
    private double wrappedDistance(double x1, double x2) {
        // For any two longitudes in -180 to 180, the result lies in (0, 360].
        final double difference = x1 > x2 ? x1 - x2 : 360 - (x2 - x1);
        return difference;
    }
}
