package app.gamecamera;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.syledor.EndlessScrollListener;
import cameramodel.GameCameraImage;
import com.application.hunting.map.game_camera.GameCameraImagesPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Endless scroll listener for game camera images.
 */
public final class ImagesScrollListener extends EndlessScrollListener
{

    /**
     * The Fragment.
     */
    public final GameCameraDialogFragment fragment;

    /**
     * Instantiates a new Scroll listener.
     *
     * @param fragment the fragment
     * @param layoutManager the layout manager
     * @param defaultItemsPerPage the default items per page
     * @param headersCount the number of header groups.
     */
    public ImagesScrollListener(
        final GameCameraDialogFragment fragment,
        final LinearLayoutManager layoutManager,
        final Integer defaultItemsPerPage,
        final Integer headersCount
    )
    {
        super(layoutManager, defaultItemsPerPage, headersCount);
        this.fragment = fragment;
    }

    /**
     * Loads images again from the start.
     */
    @Override
    public final void onScrollIdle()
    {
        // Whenever scrolling stops, images are reloaded from offset 0 rather than continued from
        // the last id.
        this.fragment.presenter.loadImages(0);
    }

    /**
     * Loads images following the last image of the group with the smallest key.
     */
    @Override
    public final void onLoadMore()
    {
        GameCameraImagesPresenter presenter = this.fragment.presenter;
        // With nothing loaded there is no id to continue from, so no request is made.
        if (presenter.imagesByGameCameraId.size() != 0)
        {
            // Collections.min picks the group with the lowest key, so keys {7, 3, 9} give group 3.
            Long smallestKey = Collections.min(presenter.imagesByGameCameraId.keySet());
            List<GameCameraImage> smallestKeyImages = presenter.imagesByGameCameraId.get(smallestKey);
            if (smallestKeyImages != null && smallestKeyImages.size() > 0)
            {
                // The id of the last image in that group is narrowed to int and becomes the next
                // load offset.
                presenter.loadImages(smallestKeyImages.get(smallestKeyImages.size() - 1).getId().intValue());
            }
        }
    }
}
