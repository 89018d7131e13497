package app.map.util;

/**
 * Minimal map host interface.
 */
public interface MapHost {
    boolean isReady();
    MapController getController();
    /**
     * Takes one padding value rather than one per side.
     */
    void setPadding(int padding);
}
