package screen;

import app.analytics.ViewState;
import app.map.util.MapController;

/**
 * The screen that shows the hunting map, as its forms and dialogs see it.
 */
public interface MapScreen {

    /**
     * Whether the crosshair for placing a new map object is shown.
     */
    boolean isCrosshairVisible();

    ViewState getUiHelper();

    /**
     * Switches the map to the team with the given id.
     */
    void onTeamSelected(int teamId);

    /**
     * The controller of the map's camera and content, or null while the map is not added.
     */
    MapController getCameraController();
}
