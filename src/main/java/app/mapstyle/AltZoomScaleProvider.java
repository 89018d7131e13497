package app.mapstyle;

import app.prefs.Prefs;

/**
 * Variant that uses the configured map text scale as the base scale.<br>
 */
public final class AltZoomScaleProvider extends ZoomScaleProvider {
    /**
     * Only the base changes. The zoom stops and their multipliers come from the parent.
     */
    @Override
    public final float getBaseScale() {
        return Prefs.getMapTextScale();
    }
}
