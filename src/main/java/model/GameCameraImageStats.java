package model;

import cameramodel.GameCameraImage;

/**
 * What the map shows for a game camera: its latest picture, null while it has none.
 */
public final class GameCameraImageStats {
    private GameCameraImage latestImage;

    public GameCameraImage getLatestImage() {
        return latestImage;
    }
}
