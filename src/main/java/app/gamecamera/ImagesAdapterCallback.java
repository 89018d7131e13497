package app.gamecamera;

import cameraimages.ImagesAdapter;

/**
 * Holds the dialog fragment for the images adapter and adds no methods of its own.
 */
public final class ImagesAdapterCallback implements ImagesAdapter.Callback
{

    /**
     * The Fragment.
     */
    public final GameCameraDialogFragment fragment;

    /**
     * Instantiates a new Images adapter callback.
     *
     * @param fragment the fragment
     */
    public ImagesAdapterCallback(final GameCameraDialogFragment fragment) {
        this.fragment = fragment;
    }
}
