/*
 * On each animation frame, sets the iconImage property of every feature in the owning
 * AnimatedSymbolLayer to that frame's name, then pushes the whole list back through updateFeatures
 * so all icons change together.
 */
package map.layers;

import app.ui.animation.PulseAnimation;
import com.mapbox.geojson.Feature;

public final class IconAnimationListener implements PulseAnimation.FrameListener {
    public final AnimatedSymbolLayer owner;

    public IconAnimationListener(final AnimatedSymbolLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameChanged(final PulseAnimation.Frame f) {
        for (Feature feature : owner.features) {
            // The features are changed in place; the new image shows only once updateFeatures runs
            // below.
            feature.addStringProperty("iconImage", f.name);
        }
        owner.updateFeatures(owner.features);
    }
}
