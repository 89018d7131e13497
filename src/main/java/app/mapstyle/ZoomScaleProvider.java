/*
 * Builds a zoom-to-scale table from a base scale that subclasses can override, and rebuilds it
 * only when that base changes.
 */
package app.mapstyle;

import app.prefs.Prefs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provide scales for zoom levels based on a configured base scale.<br>
 */
public class ZoomScaleProvider {
    public LinkedHashMap zoomStops = new LinkedHashMap<>();
    public float baseScale = 0;

    public final synchronized Map<Double, Float> getZoomStops() {
        float base = getBaseScale();
        // The empty-map test covers the first call even when the base is 0. Example: a base of 2
        // gives 11→0.6, 12→1.0, 14→2.0, 17→2.8 and 22→6.0, and each rebuild overwrites the same
        // five keys.
        if (zoomStops.size() == 0 || baseScale != base) {
            baseScale = base;
            zoomStops.put(11.0, 0.3f * baseScale);
            zoomStops.put(12.0, 0.5f * baseScale);
            zoomStops.put(14.0, 1.0f * baseScale);
            zoomStops.put(17.0, 1.4f * baseScale);
            zoomStops.put(22.0, 3.0f * baseScale);
        }
        // Callers get the shared map itself, so a later rebuild changes the map they already hold.
        return zoomStops;
    }

    public float getBaseScale() {
        return Prefs.getMarkersScale();
    }
}
