/*
 * Static, stateless helpers for the Mapbox map: converting between Web Mercator metres and
 * degrees, clamping zoom, moving the camera, listing and toggling layers, building points,
 * zoom-interpolation expressions, offset arrays and icon names, and approximating a circle.
 * addStyleLayers ties them to the style flow: it asks the map for its style with a
 * StyleLoadedCallback, which, when the configured style is loaded, hands the layer ids to
 * LayerVisibilityUpdater, and that switches each layer through setLayerVisible.
 */
package app.map.util;

import android.location.Location;

import com.application.hunting.dao.EHStand;
import com.application.hunting.map.ColorEnum;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import mapsettings.GlobalMapSettings;
import app.settings.GlobalMapSettingsProvider;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import map.layers.MapLayerProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility helpers for map operations: icon names, location creation,
 * conversions between coordinate systems, style building helpers, and more.
 */
public final class MapUtils {

    //region Functions
    public static Double[] convertBoundsToLatLng(Double[] bounds) {
        // bounds is read as [minX, minY, maxX, maxY] in Mercator metres; mercatorToLatLng takes y
        // before x, hence index 1 before 0. The result is [west lng, south lat, east lng, north
        // lat].
        final var southwest = MapUtils.mercatorToLatLng(bounds[1], bounds[0]);
        final var northeast = MapUtils.mercatorToLatLng(bounds[3], bounds[2]);
        return new Double[]{southwest.getLongitude(), southwest.getLatitude(), northeast.getLongitude(), northeast.getLatitude()};
    }

    /**
     * Adds diff to the current camera zoom and clamps the sum to 0..18. Example: at zoom 17.5 a
     * diff of 1 gives 18.5, returned as 18; at zoom 2 a diff of -3 gives 0.
     */
    public static double getClampedZoom(final MapboxMap mapboxMap, double diff) {
        diff += mapboxMap.getCameraPosition().zoom;
        double zoom;
        if (diff < 0.0) {
            zoom = 0.0;
            return zoom;
        }
        if (diff > 18.0) {
            zoom = 18.0;
            return zoom;
        }
        zoom = diff;
        return zoom;
    }

    public static LatLng mercatorToLatLng(final double y, final double x) {
        // Inverse spherical Mercator, y first: x scales linearly, so x = 20037508.342789244 gives
        // longitude 180, and y goes through 2·atan(exp(·)) − π/2, so y = 0 gives latitude 0;
        // 57.29577951308232 is 180/π.
        return new LatLng((Math.atan(Math.exp(y / 20037508.342789244 * 180.0 * Math.PI / 180.0)) * 2.0 - Math.PI / 2) * 57.29577951308232, (x / 20037508.342789244) * 180d);
    }

    public static double latitudeToY(double latitude) {
        // Forward of mercatorToLatLng's latitude term; 0.017453292519943295 is π/180, so latitude
        // 0 gives tan(π/4) = 1, log 0, y = 0.
        return Math.log(
                Math.tan(latitude * 0.017453292519943295 / 2.0 + Math.PI / 4))
                * 57.29577951308232 / 180.0 * 20037508.342789244;
    }

    public static double longitudeToX(double longitude) {
        // Linear scale: longitude 180 maps to 20037508.342789244, 0 to 0.
        return longitude * 20037508.342789244 / 180;
    }
    //endregion

    //region Map Tools
    public static void animateCamera(MapboxMap mapboxMap, LatLng target, double zoom, boolean animate, int duration) {
        // A null map or target makes the call a no-op.
        if (mapboxMap != null && target != null) {
            com.mapbox.mapboxsdk.camera.CameraUpdate cameraUpdate = com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(target, zoom);
            if (animate) {
                if (duration <= 0) {
                    // A non-positive duration is replaced by 300 ms when animating.
                    duration = 300;
                }
                if (duration <= 0) {
                    throw new IllegalArgumentException("Null duration passed into animateCamera");
                } else {
                    mapboxMap.animateCamera(cameraUpdate, duration, null);
                }
            } else {
                // Without animation the camera jumps at once and duration is ignored.
                mapboxMap.moveCamera(cameraUpdate);
            }
        }
    }

    public static List<String> getLayerIds(final MapboxMap mapboxMap) {
        final var layerIds = new ArrayList<String>();
        // A null map or a style not yet loaded yields an empty list, not null.
        final var style = mapboxMap != null ? mapboxMap.getStyle() : null;
        if (style != null) {
            for (Layer layer : style.getLayers()) {
                layerIds.add(layer.getId());
            }
        }
        return layerIds;
    }
    //endregion

    //region Style
    public static List<List<List<Point>>> toPolygonPoints(final double[][][][] coords) {
        // coords is indexed [polygon][ring][point][value], longitude first; two values give a 2D
        // Point, more use the third as altitude, fewer than two add null.
        List<List<List<Point>>> points = new ArrayList<>(coords.length);
        for (int i = 0; i < coords.length; i++) {
            final List<List<Point>> temp0 = new ArrayList<>(coords[i].length);
            for (int j = 0; j < coords[i].length; j++) {
                final List<Point> temp1 = new ArrayList<>(coords[i][j].length);
                for (int k = 0; k < coords[i][j].length; k++) {
                    final var point = coords[i][j][k];
                    temp1.add(point.length == 2 ? Point.fromLngLat(point[0], point[1]) : point.length > 2 ? Point.fromLngLat(point[0], point[1], point[2]) : null);
                }
                temp0.add(temp1);
            }
            points.add(temp0);
        }
        return points;
    }

    public static List<Point> toPoints(final List<LatLng> coords) {
        var points = new ArrayList<Point>();
        for (final var coord : coords) {
            // LatLng is latitude first and Point longitude first, hence the swap.
            points.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));
        }
        return points;
    }

    public static void setLayerVisibility(final MapLayerProvider map, boolean visible) {
        if (map != null) {
            setLayerVisible(map.getLayer(), visible);
        }
    }

    public static JsonArray createOffsetArray(final Float x128dp, final Float y128dp) {
        JsonArray offset = null;
        // Both null returns null; otherwise the missing value becomes 0, e.g. (4f, null) gives
        // [4.0, 0.0].
        if (x128dp != null || y128dp != null) {
            offset = new JsonArray();
            offset.add(x128dp != null ? x128dp : 0.0F);
            offset.add(y128dp != null ? y128dp : 0.0F);
        }
        return offset;
    }

    public static void setLayerVisible(final Layer layer, boolean visible) {
        if (layer != null) {
            // A null layer is ignored.
            layer.setProperties(PropertyFactory.visibility(visible ? "visible" : "none"));
        }
    }

    /**
     * One stop per entry in the map's iteration order; the style spec needs ascending stop inputs,
     * so pass a map that iterates keys ascending, such as a TreeMap. Exponential base 1
     * interpolates linearly.
     */
    public static <T> Expression createZoomStops(Map<Double, T> input) {
        Expression.Stop[] stops = new Expression.Stop[input.size()];
        int i = 0;
        Iterator<Map.Entry<Double, T>> iterator = input.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Double, T> tuple = iterator.next();
            stops[i++] = Expression.stop(tuple.getKey(), tuple.getValue());
        }

        return Expression.interpolate(Expression.exponential(1f), Expression.zoom(), stops);
    }
    //endregion

    //region Misc.
    public static String normalizeTypeName(final String name) {
        String result = null;
        if (name != null) {
            // Example: red-deer_area gives red deer area; null stays null.
            result = name.replace("-", " ").replace("_", " ");
        }
        return result;
    }

    public static String getSymbolIconName(final String type) {
        String value = null;
        if (type != null) {
            // Example: Feeding-Place gives symbol_feeding_place; null stays null.
            value = "symbol_" + type.replace("-", "_").replace(" ", "_").toLowerCase();
        }
        return value;
    }

    public static String getStandIconName(final EHStand stand) {
        // stand and its type must be non-null. TOWER in any letter case selects tower_, any other
        // type stand_; a color ColorEnum rejects as a stand color becomes the default stand color,
        // and the name is lowercased.
        var color = ColorEnum.fromColorName(stand.getColor());
        var type = stand.getType().equalsIgnoreCase("TOWER") ? "tower_" : "stand_";
        var name = type + (ColorEnum.isStandColor(color) ? color.getColorName() : MapStyleConfig.defaultStandColor);
        return name.toLowerCase();
    }

    public static Location createLocation(final double latitude, final double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public static ArrayList<LatLng> createCircle(final LatLng center, final double radius) {
        final var startAngle = 0;
        final var endAngle = 360;
        final var earthRadius = 6371000;
        // 360 / 8 = 45 points, one every 8 degrees of bearing (0, 8, …, 352).
        int stepCount = (int) Math.floor((double) ((endAngle - startAngle) / 8));
        // radius is in metres over a sphere of 6371000 m, e.g. 1000 m gives about 0.000157
        // radians.
        double radAngDist = radius / earthRadius;
        double lat1 = center.getLatitude() * Math.PI / 180.0D;
        double lng1 = center.getLongitude() * Math.PI / 180.0D;
        ArrayList stopsList = new ArrayList();
        for (int i = 0; i < stepCount; ++i) {
            double angle = (i * 8) * Math.PI / 180.0D;
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(radAngDist) + Math.cos(lat1) * Math.sin(radAngDist) * Math.cos(angle));
            // Spherical destination-point formula along bearing angle; the longitude is not
            // wrapped into -180..180.
            double lng2 = lng1 + Math.atan2(Math.sin(angle) * Math.sin(radAngDist) * Math.cos(lat1), Math.cos(radAngDist) - Math.sin(lat1) * Math.sin(lat2));
            stopsList.add(new LatLng(lat2 * 180.0D / Math.PI, lng2 * 180.0D / Math.PI));
        }
        return stopsList;
    }
    //endregion

    //region Style
    public static void addStyleLayers(final MapboxMap mapboxMap, List<String> layerIds) {
        GlobalMapSettings globalMapSettings = new GlobalMapSettingsProvider().getSettings();
        // The configured style URL is captured so the callback can ignore a load of any other
        // style.
        var styleId = globalMapSettings != null ? globalMapSettings.getMapboxStyleUrl() : "";
        // mapboxMap must be non-null; the map runs the callback once its style is loaded.
        mapboxMap.getStyle(new StyleLoadedCallback(styleId, mapboxMap, layerIds));
    }
    //endregion
}
