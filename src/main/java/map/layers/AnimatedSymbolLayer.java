/*
 * Base for symbol layers whose icon cycles through the frames of a pulse animation that each
 * subclass supplies through createAnimator. The constructor loads each frame's drawable as a
 * bitmap keyed by frame name and hands them to the style once it has loaded, so features can name
 * a frame as their icon. An IconAnimationListener built with this layer as owner rewrites the
 * iconImage property on the shared features list. setFeatureCollection starts or cancels the
 * animator depending on that list and the animating flag.
 */
package map.layers;

import android.content.Context;

import androidx.annotation.NonNull;

import app.helpers.DrawableUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import app.ui.animation.PulseAnimation;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import di.AppComponent;
import di.ServiceLocator;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AnimatedSymbolLayer extends AnnotationLayer {
    /**
     * Copy-on-write so the frame listener can iterate a stable snapshot while the list is
     * replaced, without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Feature> features = new CopyOnWriteArrayList<>();
    public boolean animating = false;
    public Context context;
    public final IconAnimationListener listener;
    public final PulseAnimation animator;
    public final String defaultImage;

    public AnimatedSymbolLayer(@NonNull MapboxMap mapboxMap, String sourceId, String layerId) {
        super(mapboxMap, sourceId, layerId, 0);
        this.context = ((AppComponent) ServiceLocator.getComponent()).contextProvider.get();
        getSettings().sourceId = "BASE_3_LAYER";
        getSettings().animated = false;
        listener = new IconAnimationListener(this);
        // createAnimator runs inside this constructor, before subclass fields are initialised, so
        // implementations must not rely on subclass instance state.
        animator = createAnimator();
        // The first frame's name is the default icon; the animator needs at least one frame, or
        // get(0) throws.
        defaultImage = animator.frames.get(0).name;

        final HashMap images = new HashMap<>();
        for (PulseAnimation.Frame f : animator.frames) {
            images.put(f.name, DrawableUtils.getBitmapFromResource(context, f.drawableRes));
        }

        mapboxMap.getStyle(new StyleImageRegistrar(images));
    }

    public abstract PulseAnimation createAnimator();

    @Override
    public final void setFeatureCollection(FeatureCollection featureCollection) {
        super.setFeatureCollection(featureCollection);
        // The check uses the features field, not the collection just passed in; the animator runs
        // only when that list is non-empty and animating is true, and any other case stops it.
        if (features.size() > 0 && animating) {
            if (!animator.animator.isStarted()) {
                animator.animator.start();
            }
        } else {
            if (animator.animator.isStarted()) {
                animator.animator.cancel();
            }
        }
    }

    @Override
    public final void addLayer(boolean isVisible) {
        // The layer is always added visible, whatever isVisible says, and the icon size is then
        // replaced by the scaled stops.
        super.addLayer(true);
        applyScaledOpacity();
    }

    public final void applyScaledOpacity() {
        Layer layer = (SymbolLayer) getLayer();
        final Map<Double, Float> originalStops = MapStyleConfig.zoomScaleProvider.getZoomStops();
        final Map<Double, Float> scaledStops = new LinkedHashMap<>();
        for (Map.Entry<Double, Float> s : originalStops.entrySet()) {
            // Each zoom stop keeps its zoom and multiplies its size by 4, e.g. 0.5 at zoom 12
            // becomes 2.0; LinkedHashMap keeps the original stop order.
            scaledStops.put(s.getKey(), s.getValue() * 4.0F);
        }
        layer.setProperties(PropertyFactory.iconSize(MapUtils.createZoomStops(scaledStops)));
    }
}
