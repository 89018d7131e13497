/*
 * Runs a layer provider's reload on a background loader. No callback is given to the base loader,
 * and the result is always null.
 */
package app.map.layers;

import app.tasks.AsyncTaskLoader;
import map.layers.MapLayerProvider;

/**
 * Calls {@link MapLayerProvider#reload()} in the background.
 */
public final class LayerClearTask extends AsyncTaskLoader {

    public MapLayerProvider layerHelper;

    public LayerClearTask(MapLayerProvider layerHelper) {
        super(null);
        this.layerHelper = layerHelper;
    }

    @Override
    public final Object loadInBackground() {
        layerHelper.reload();
        return null;
    }

}
