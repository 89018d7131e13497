/*
 * Declares the view contract through which loaded game camera images, grouped by key, are
 * delivered.
 */
package app.gamecamera;

import java.util.List;
import java.util.Map;

import app.mvp.MvpView;
import cameramodel.GameCameraImage;

public interface GameCameraImagesView extends MvpView {

    void showImages(Map<Long, List<GameCameraImage>> images);
}
