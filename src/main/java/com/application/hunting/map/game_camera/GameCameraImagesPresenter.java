/*
 * Fetches images for a game camera page by page, 20 per request, and keeps them grouped by game
 * camera id for the view. A page-0 response rebuilds the map, and later pages append to lists
 * already held or add new ids. Only one request is tracked at a time: each load cancels the
 * previous callback first, and releaseResources cancels it too. onStart always asks for page 0, so
 * every start reloads from scratch.
 */
package com.application.hunting.map.game_camera;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.error.EHAPIError;
import app.gamecamera.GameCameraImagesView;
import cameramodel.GameCameraImage;
import gamecameramodel.GameCameraImages;
import java.util.HashMap;
import java.util.List;
import api.callback.EasyhuntRepository;
import retrofit.Callback;

public class GameCameraImagesPresenter extends LcaPresenterBase<GameCameraImagesView> {

    /**
     * Callback of the latest request; cancelRequest acts on it and each loadImages call replaces
     * it.
     */
    public EasyhuntRepository.CancelableCallback imagesCallback;

    public Long gameCameraId;
    /**
     * Null until the first page-0 response arrives; the view receives this same map object on
     * every success.
     */
    public HashMap<Long, List<GameCameraImage>> imagesByGameCameraId;

    public GameCameraImagesPresenter(Long gameCameraId) {
        this.gameCameraId = gameCameraId;
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        cancelRequest();
    }

    public final void cancelRequest() {
        if (imagesCallback != null) {
            imagesCallback.cancel();
        }
    }

    @Override
    public final void detachView() {
        hideLoading();
        view = null;
    }

    @Override
    public final void onStart() {
        loadImages(0);
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

    public final void loadImages(final Integer pageNumber) {
        // Cancelling first keeps a slower response for an earlier page from merging into the map
        // after a newer request was made.
        cancelRequest();
        imagesCallback = new EasyhuntRepository.CancelableCallback() {

            @Override
            public final void onSuccess(Object result) {
                List<GameCameraImages> data = (List<GameCameraImages>) result;

                if (pageNumber == 0) {
                    if (imagesByGameCameraId != null) {
                        imagesByGameCameraId.clear();
                    } else {
                        imagesByGameCameraId = new HashMap<>();
                    }

                    for (GameCameraImages gameCameraImages: data) {
                        imagesByGameCameraId.put(gameCameraImages.getGameCameraId(), gameCameraImages.getImages());
                    }
                } else {
                    for (GameCameraImages gameCameraImages: data) {
                        if (!imagesByGameCameraId.containsKey(gameCameraImages.getGameCameraId())) {
                            imagesByGameCameraId.put(gameCameraImages.getGameCameraId(), gameCameraImages.getImages());
                        } else {
                            // An id already present gets the new images appended to its existing
                            // list, which is the list from an earlier response; if either list is
                            // null that id is left as it was.
                            if ((imagesByGameCameraId.get(gameCameraImages.getGameCameraId()) != null) && (gameCameraImages.getImages() != null))
                                imagesByGameCameraId.get(gameCameraImages.getGameCameraId()).addAll(gameCameraImages.getImages());
                        }
                    }
                }
                // Without an attached view the data is still merged, but nothing is shown until a
                // later successful load.
                if (isViewAttached()) {
                    hideLoading();
                    view.showImages(imagesByGameCameraId);
                }
            }

            @Override
            public final void onError(EHAPIError apiError) {
                cancelRequest();
                showApiError(apiError, false);
            }
        };

        onShowLoading();
        EasyhuntRepository repository = EasyhuntApp.repository;
        Callback callback = repository.createCallback(imagesCallback);
        repository.api.fetchImagesForGameCamera(gameCameraId, pageNumber, 20, callback);
    }
}
