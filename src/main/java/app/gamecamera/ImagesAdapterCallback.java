package app.gamecamera;

import app.ui.FragmentTransactions;
import cameraimages.ImagesAdapter;
import cameramodel.GameCameraImage;
import com.application.hunting.ui.BigImageFragment;

/**
 * Opens a tapped image of the images adapter big, over the dialog fragment.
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

    /**
     * The dialog is hidden while the big image is shown; closing the big image pops it and shows
     * the dialog again.
     */
    @Override
    public void onImageClick(final GameCameraImage image) {
        if (fragment.getActivity() == null || fragment.getDialog() == null) {
            return;
        }
        BigImageFragment bigImage = BigImageFragment.newInstance(image.getUrl(), "");
        bigImage.closeListener = new TrackerDetailsCallback(fragment);
        FragmentTransactions.addFragmentToContent(fragment.getActivity(), bigImage, GameCameraDialogFragment.TAG);
        fragment.getDialog().hide();
        // Saved with the state, so onResume hides the dialog again after recreation.
        fragment.bigImageShown = true;
    }
}
