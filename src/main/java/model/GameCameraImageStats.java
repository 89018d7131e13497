package model;

import cameramodel.GameCameraImage;

/**
 * What the map shows for a game camera: its latest picture, null while it has none, and its picture
 * counts.
 */
public final class GameCameraImageStats {
    private GameCameraImage latestImage;
    /**
     * Pictures the camera has sent in all, and since midnight; 0 when the server leaves them out.
     */
    private int totalImages;
    private int imagesToday;

    public GameCameraImage getLatestImage() {
        return latestImage;
    }

    public int getTotalImages() {
        return totalImages;
    }

    public int getImagesToday() {
        return imagesToday;
    }
}
