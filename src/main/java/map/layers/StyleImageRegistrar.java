/*
 * Style-loaded callback that adds a prepared map of names to images to the style, so symbol layers
 * can refer to those images by name once the style is ready.
 */
package map.layers;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;

import java.util.HashMap;

public final class StyleImageRegistrar implements Style.OnStyleLoaded {
    public final HashMap images;

    public StyleImageRegistrar(final HashMap images) {
        this.images = images;
    }

    @Override
    public final void onStyleLoaded(@NonNull final Style style) {
        style.addImages(images);
    }
}
