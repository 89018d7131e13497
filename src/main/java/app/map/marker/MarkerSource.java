/*
 * Turns a list of markers into one GeoJSON source plus one symbol layer and adds both to a Mapbox
 * map. MarkerSourceBuilder collects settings, copies them into a new MarkerSource, and calls
 * toFeatureCollection. That call writes each marker's icon and text styling as per-feature
 * properties. The builder then creates a SymbolLayer whose expressions read those same property
 * names back, so the keys written in toFeatureCollection and the Expression.get keys in build must
 * stay in step. Custom dog and hunt-item icons are rendered into bitmaps through a lazily created
 * BitmapBundle held on the source.
 */
package app.map.marker;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.utils.IdleUtils;
import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.helpers.DrawableUtils;
import app.map.util.MapUtils;
import app.mapstyle.StyleLayerSpec;
import app.ui.animation.BitmapBundle;
import app.ui.animation.TokenBitmapFactory;
import app.ui.animation.CrosshairFactory;
import app.ui.animation.BarkLabel;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import persistence.ContextListMapper;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MarkerSource {

    /**
     * Configuration fields are public and are copied from the builder in build. They are read
     * again whenever the features or the text-size stops are rebuilt.
     */
    public MapboxMap map;
    public List<Marker> markers;
    public String idPrefix;
    public String layerId;
    public String sourceId;
    public boolean visible;
    public Map<Double, Float> iconSizes;
    public Map<Double, Float> textSizes;
    public float scale = 1.0f;
    public MarkerSelectListener markerListener;
    /**
     * Created on first use inside toFeatureCollection. getMarkerBitmap relies on it being
     * non-null.
     */
    public BitmapBundle bitmapCache;
    public String iconAnchor;
    public Boolean iconAllowOverlap;
    public String textFont;
    public Float textSize;
    public Boolean textAllowOverlap;

    private MarkerSource(MapboxMap map, String sourceId, String layerId, List<Marker> markers,
                         MarkerSelectListener markerListener) {
        this.map = map;
        this.sourceId = sourceId;
        this.layerId = layerId;
        this.markers = markers;
        this.markerListener = markerListener;
    }

    /**
     * Linear search that returns the first marker whose id equals key. It returns null when the
     * list is null or nothing matches.
     */
    public final Marker findMarker(String key) {
        if (markers != null) {
            for (Marker it : markers) {
                if (it.getId().equals(key)) {
                    return it;
                }
            }
        }
        return null;
    }

    /**
     * Builds one Feature per marker that has both coordinates. The marker id becomes the feature
     * id, so map queries can be mapped back to markers with findMarker. Style values are written
     * as properties only when present, so the layer expressions see missing keys for unset values.
     */
    public final FeatureCollection toFeatureCollection() {
        final List<Feature> symbolLayerIconFeatureList = new ArrayList<>();

        if (markers != null) {
            for (Marker marker : markers) {
                // Null markers and markers missing either coordinate are skipped without any
                // error.
                if (marker != null && marker.getLongitude() != null && marker.getLatitude() != null) {
                    Feature feature = Feature.fromGeometry(
                            Point.fromLngLat(marker.getLongitude(), marker.getLatitude()), null, marker.getId());
                    feature.addStringProperty("iconImage", marker.getIconImage());

                    // Only custom-icon markers get a rendered bitmap, stored on the marker. A
                    // custom marker that is neither a DogMarker nor a HuntItemMarker receives
                    // null.
                    if (marker.isCustomIcon()) {
                        if (bitmapCache == null) {
                            bitmapCache = new BitmapBundle();
                        }
                        Bitmap bitmap = getMarkerBitmap(marker);
                        marker.setBitmap(bitmap);
                    }

                    // A per-feature iconSize is only written when no zoom-based iconSizes map is
                    // configured. With stops, the layer's icon-size comes from the stops and
                    // ignores the feature.
                    if (marker.getIconSize() != null) {
                        if (iconSizes == null) {
                            feature.addNumberProperty("iconSize", marker.getIconSize());
                        } else {
                            marker.getIconSize();
                        }
                    }

                    JsonArray offsetIcon = MapUtils.createOffsetArray(marker.getIconOffsetX(), marker.getIconOffsetY());
                    if (offsetIcon != null) {
                        feature.addProperty("iconOffset", offsetIcon);
                    }

                    // Without a label, none of the text properties are written, so halo, colour
                    // and offsets set on such a marker have no effect.
                    if (marker.getLabel() != null) {
                        feature.addStringProperty("textField", marker.getLabel());

                        if (marker.getTextSize() != null) {
                            feature.addNumberProperty("textSize", marker.getTextSize());
                        }
                        if (marker.getTextAnchor() != null) {
                            feature.addStringProperty("textAnchor", marker.getTextAnchor());
                        }

                        // Text offsets are multiplied by scale, but icon offsets are not. For
                        // example, a text offset Y of 1.7 with scale 2.0 becomes 3.4, and a null
                        // component stays null.
                        JsonArray offsetText = MapUtils.createOffsetArray(
                                marker.getTextOffsetX() != null ? marker.getTextOffsetX() * scale : null,
                                marker.getTextOffsetY() != null ? marker.getTextOffsetY() * scale : null);
                        if (offsetText != null) {
                            feature.addProperty("textOffset", offsetText);
                        }
                        if (marker.getTextColor() != null) {
                            feature.addStringProperty("textColor", marker.getTextColor());
                        }
                        // The halo colour is only written when a halo width is present. A colour
                        // without a width is dropped.
                        if (marker.getTextHaloWidth() != null) {
                            feature.addNumberProperty("textHaloWidth", marker.getTextHaloWidth());
                            if (marker.getTextHaloColor() != null) {
                                feature.addStringProperty("textHaloColor", marker.getTextHaloColor());
                            }
                        }
                    }

                    symbolLayerIconFeatureList.add(feature);
                }
            }
        }

        return FeatureCollection.fromFeatures(symbolLayerIconFeatureList);
    }

    /**
     * Picks the bitmap for a custom marker from its concrete type. Dogs use the token factory and
     * hunt items use the crosshair factory. Both factories are cached in bitmapCache so that later
     * calls reuse them.
     */
    private Bitmap getMarkerBitmap(Marker marker) {
        Bitmap bitmap = null;

        if (marker instanceof DogMarker) {
            DogMarker dogMarker = (DogMarker) marker;
            if (bitmapCache.dogBitmaps == null) {
                bitmapCache.dogBitmaps = new TokenBitmapFactory();
            }
            TokenBitmapFactory factory = bitmapCache.dogBitmaps;
            IdleUtils.IdleState idleState = dogMarker.getIdleState();
            Integer battery = dogMarker.dogPosition.getBattery();
            float rotation = dogMarker.getRotation();
            // A rotation of exactly 0 means no arrow is composed. Any other value composes an
            // arrow, rotated by rotation + 270 degrees, over the state/battery token. For example,
            // a rotation of 90 gives 360.
            if (dogMarker.getRotation() != 0.0f) {
                Bitmap arrow = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.dog_arrow, factory.scale * 0.5f);
                bitmap = factory.composeTokenBitmap((Bitmap) factory.new BitmapProvider().choose(idleState, battery), arrow,
                        1.5f, 0.0f, rotation + 270.0f);
            } else {
                bitmap = (Bitmap) factory.new BitmapProvider().choose(idleState, battery);
            }

            // a barking label is only drawn for active dogs
            if (dogMarker.getIdleState() == IdleUtils.IdleState.ACTIVE && dogMarker.getBarkText() != null) {
                String barkText = dogMarker.getBarkText();
                if (factory.label == null) {
                    factory.label = new BarkLabel();
                }
                BarkLabel labelFactory = factory.label;
                Bitmap labelBitmap;
                // The label view is shared through the cached factory. Setting its text and
                // snapshotting it to a bitmap happen under one lock, so concurrent callers cannot
                // render each other's text.
                synchronized (labelFactory) {
                    // The label layout must be set up before any active dog with bark text is
                    // drawn. Otherwise this throws and the whole feature build fails.
                    if (labelFactory.rootView == null) {
                        throw new IllegalStateException("Icon layout not defined.");
                    }
                    TextView textView = labelFactory.label;
                    if (textView != null) {
                        textView.setText(barkText);
                    }
                    labelBitmap = DrawableUtils.viewToBitmap(labelFactory.rootView, 0, 0);
                }
                // The bark label bitmap is composed on top of the token, which already carries the
                // arrow if there is one.
                bitmap = factory.composeTokenBitmap(bitmap, labelBitmap, -1.0f, -1.0f, 0.0f);
            }
        } else if (marker instanceof HuntItemMarker) {
            HuntItemMarker huntMarker = (HuntItemMarker) marker;
            if (bitmapCache.crosshairBitmaps == null) {
                bitmapCache.crosshairBitmaps = new CrosshairFactory();
            }
            CrosshairFactory factory = bitmapCache.crosshairBitmaps;
            // The direction angle uses the same convention as dogs: 0 skips the arrow, and any
            // other value is offset by 270 degrees before composing. The arrow bitmap is still
            // loaded on every call, even when it is not used.
            int directionAngle = huntMarker.getDirectionAngle();
            switch (huntMarker.huntItem.getItemType()) {
                case HUNT_ITEM_OBSERVED: {
                    float angle = directionAngle;
                    Bitmap arrow = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.dog_arrow, factory.scale * 0.35f);
                    // The eye icon is loaded once and cached in composedBitmap. Later observed
                    // items reuse it as the base.
                    if (factory.composedBitmap == null) {
                        factory.composedBitmap = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.eye_orange, factory.scale);
                    }
                    bitmap = factory.composedBitmap;
                    if (angle != 0.0f) {
                        bitmap = factory.composeCrosshair(bitmap, arrow, angle + 270.0f);
                    }
                    break;
                }
                case HUNT_ITEM_SHOT: {
                    float angle = directionAngle;
                    Bitmap arrow = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.dog_arrow, factory.scale * 0.35f);
                    bitmap = factory.getCrosshairBitmap();
                    if (angle != 0.0f) {
                        bitmap = factory.composeCrosshair(bitmap, arrow, angle + 270.0f);
                    }
                    break;
                }
                case HUNT_ITEM_NOT_FOUND_GAME: {
                    float angle = directionAngle;
                    Bitmap arrow = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.dog_arrow, factory.scale * 0.35f);
                    // The red crosshair is loaded once and cached in rotatedBitmap for not-found
                    // items.
                    if (factory.rotatedBitmap == null) {
                        factory.rotatedBitmap = DrawableUtils.getScaledBitmapFromResource(factory.context, R.drawable.crosshair_red, factory.scale);
                    }
                    bitmap = factory.rotatedBitmap;
                    if (angle != 0.0f) {
                        bitmap = factory.composeCrosshair(bitmap, arrow, angle + 270.0f);
                    }
                    break;
                }
                // Other item types get the plain crosshair with no direction arrow.
                default:
                    bitmap = factory.getCrosshairBitmap();
                    break;
            }
        }

        return bitmap;
    }

    /**
     * Requires textSizes to be non-null, because its entries are iterated directly; build only
     * calls it in that case. For each stop, it multiplies the feature's own textSize, or the
     * default when the feature has none, by that stop's factor. For example, a feature with no
     * textSize, textSize field 10 and a stop factor of 1.5 gives 10 × 1.5 = 15.
     */
    public final void applyTextSizeStops(SymbolLayer layer) {
        final Map<Double, Float> stops = textSizes;
        // The 11 fallback only applies when textSize was set to null. The builder otherwise passes
        // its own default of 10.
        float defaultValue = textSize != null ? textSize : 11.0f;

        Expression condition = Expression.switchCase(
                new Expression("has", new Expression.ExpressionLiteral("textSize")),
                Expression.get("textSize"),
                Expression.literal(defaultValue));
        // A LinkedHashMap keeps the stops in the same order as the textSizes map's iteration.
        Map<Double, Expression> stopsVal =
                new LinkedHashMap<Double, Expression>();
        Iterator<Map.Entry<Double, Float>> it = stops.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Double, Float> pair = it.next();
            final Double key = pair.getKey();
            Expression product =
                    new Expression("*", condition, new Expression.ExpressionLiteral(pair.getValue()));
            stopsVal.put(key, product);
        }

        layer.setProperties(
                ContextListMapper.textSize(
                        MapUtils.createZoomStops(stopsVal)));
    }

    public static final class MarkerSourceBuilder {

        /**
         * Default for textSize, copied into the source and used as the base size in
         * applyTextSizeStops.
         */
        public static final Float DEFAULT_TEXT_SIZE = 10f;

        public MapboxMap map;
        public List<Marker> markers;
        public String idPrefix;
        public String layerId;
        public String sourceId;
        public boolean visible;
        public Map<Double, Float> iconSizes;
        public MarkerSelectListener markerListener;
        public Map<Double, Float> textSizes;
        public float scale = 1.0f;
        public String iconAnchor;
        public Boolean iconAllowOverlap;
        public String textFont;
        public Float textSize = DEFAULT_TEXT_SIZE;
        public Boolean textAllowOverlap;

        /**
         * Markers start as null. Callers assign the public markers field and the other options
         * before build, because build reads them only once.
         */
        public MarkerSourceBuilder(MapboxMap map, String sourceId, String layerId,
                                   MarkerSelectListener markerList) {
            this.map = map;
            this.sourceId = sourceId;
            this.layerId = layerId;
            this.markers = null;
            this.markerListener = markerList;
        }

        /**
         * Order matters here. The source is fully configured before toFeatureCollection runs,
         * because that method reads scale and iconSizes. All layer properties are set before
         * StyleLayerSpec adds the source and layer to the map. The same MarkerSource is returned
         * so callers can rebuild features later.
         */
        public final MarkerSource build() {
            MarkerSource source = new MarkerSource(map, sourceId, layerId, markers, markerListener);
            source.idPrefix = idPrefix;
            source.visible = visible;
            source.iconSizes = iconSizes;
            source.textSizes = textSizes;
            source.scale = scale;
            source.iconAnchor = this.iconAnchor;
            source.iconAllowOverlap = this.iconAllowOverlap;
            source.textFont = this.textFont;
            source.textSize = this.textSize;
            source.textAllowOverlap = this.textAllowOverlap;

            FeatureCollection fc = source.toFeatureCollection();
            GeoJsonSource mapSource = new GeoJsonSource(source.sourceId, fc);

            SymbolLayer layer = new SymbolLayer(source.layerId, source.sourceId);

            // Each expression reads the matching per-feature property written in
            // toFeatureCollection. Features that lack a property fall back to the layer's own
            // behaviour for that key.
            PropertyValue<?> ICON_IMAGE_EXPRESSION = ContextListMapper.iconImage(Expression.get("iconImage"));
            PropertyValue<?> ICON_OFFSET_EXPRESSION = ContextListMapper.iconOffset(Expression.get("iconOffset"));
            PropertyValue<?> TEXT_FIELD_EXPRESSION = new LayoutPropertyValue<>("text-field", Expression.get("textField"));
            PropertyValue<?> TEXT_ANCHOR_EXPRESSION = new LayoutPropertyValue<>("text-anchor", Expression.get("textAnchor"));
            PropertyValue<?> TEXT_OFFSET_EXPRESSION = new LayoutPropertyValue<>("text-offset", Expression.get("textOffset"));
            PropertyValue<?> TEXT_COLOR_EXPRESSION = new PaintPropertyValue<>("text-color", Expression.get("textColor"));
            PropertyValue<?> TEXT_HALO_WIDTH_EXPRESSION = new PaintPropertyValue<>("text-halo-width", Expression.get("textHaloWidth"));
            PropertyValue<?> TEXT_HALO_COLOR_EXPRESSION = new PaintPropertyValue<>("text-halo-color", Expression.get("textHaloColor"));

            layer.setProperties(
                    ICON_IMAGE_EXPRESSION,
                    ICON_OFFSET_EXPRESSION,
                    TEXT_FIELD_EXPRESSION,
                    TEXT_ANCHOR_EXPRESSION,
                    TEXT_OFFSET_EXPRESSION,
                    TEXT_COLOR_EXPRESSION,
                    TEXT_HALO_WIDTH_EXPRESSION,
                    TEXT_HALO_COLOR_EXPRESSION
            );

            // SIZE
            if (source.iconSizes != null) {
                // With zoom stops, icon size depends only on the stops. Without them, each
                // feature's iconSize property is used.
                layer.setProperties(ContextListMapper.iconSize(MapUtils.createZoomStops(source.iconSizes)));
            } else {
                layer.setProperties(ContextListMapper.iconSize(Expression.get("iconSize")));
            }

            if (source.textSizes != null) {
                source.applyTextSizeStops(layer);
            } else {
                layer.setProperties(ContextListMapper.textSize(Expression.get("textSize")));
            }

            // anchor
            if (source.iconAnchor != null) {
                layer.setProperties(new LayoutPropertyValue<>("icon-anchor", source.iconAnchor));
            }
            // overlap
            if (source.iconAllowOverlap != null) {
                layer.setProperties(ContextListMapper.iconAllowOverlap(source.iconAllowOverlap));
            }
            // text font
            if (source.textFont != null) {
                // text-font takes a font stack, so the single configured font is wrapped in a
                // one-element array.
                layer.setProperties(new LayoutPropertyValue<>("text-font", new String[] {source.textFont}));
            }
            // text allow-overlap
            if (source.textAllowOverlap != null) {
                layer.setProperties(new LayoutPropertyValue<>("text-allow-overlap", source.textAllowOverlap));
            }

            StyleLayerSpec spec = new StyleLayerSpec(mapSource, layer, source.idPrefix, source.visible);
            spec.addToMap(source.map);

            return source;
        }
    }

    /**
     * Data a marker exposes for feature building. Getters may return null to leave a property
     * unset, except that both coordinates are needed for the marker to appear at all.
     */
    public interface Marker {
        String getId();

        String getLabel();

        Float getTextOffsetY();

        Double getLatitude();

        Float getIconSize();

        String getIconImage();

        Double getLongitude();

        Float getIconOffsetX();

        boolean isCustomIcon();

        String getTextHaloColor();

        void setBitmap(Bitmap bitmap);

        Float getTextSize();

        String getDescription();

        String getTextAnchor();

        Bitmap getBitmap();

        String getTextColor();

        Float getTextOffsetX();

        Float getIconOffsetY();

        Float getTextHaloWidth();
    }

    /**
     * Stored on the source as markerListener.
     */
    public interface MarkerSelectListener {
        void onMarkerSelected(Marker marker);
    }
}
