/*
 * Pairs a game camera's id with one page of its images; nothing here sets either field, so both
 * can be null.
 */
package gamecameramodel;

import cameramodel.GameCameraImage;

import java.util.List;

/**
 * One page of one game camera's pictures.
 */
public final class GameCameraImages {
    private Long gameCameraId;
    private List<GameCameraImage> images;

    public Long getGameCameraId() {
        return gameCameraId;
    }

    public List<GameCameraImage> getImages() {
        return images;
    }
}
