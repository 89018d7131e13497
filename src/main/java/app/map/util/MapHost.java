package app.map.util;

/**
 * Minimal map host interface.
 */
public interface MapHost {
    boolean isReady();
    MapController getController();
    /**
     * Switches the map to the team with the given id; despite the name it takes a team id, not a
     * padding.
     */
    void setPadding(int teamId);
}
