package app.gamecamera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.BaseDialogFragment;
import app.dialogs.Updatable;
import cameraimages.ImagesAdapter;
import cameramodel.GameCameraImage;
import com.application.hunting.R;
import com.application.hunting.map.game_camera.GameCameraImagesPresenter;
import com.application.hunting.ui.BigImageFragment;
import di.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Images dialog window.
 */
public class GameCameraDialogFragment
    extends BaseDialogFragment
    implements GameCameraImagesView
{
    /**
     * Tag of the big image fragment opened from this dialog.
     */
    public static final String TAG = BigImageFragment.TAG + ":GameCameraDialog";

    /**
     * View with game camera images.
     */
    public RecyclerView imagesRecyclerView;

    /**
     * Refreshed from onDismiss when it is set, and it may stay null.
     */
    public Updatable dismissListener;

    /**
     * True while the big image is open over this dialog. onSaveInstanceState saves it and onCreateDialog restores it, so it
     * survives recreation.
     */
    public boolean bigImageShown = false;

    public GameCameraImagesPresenter presenter;

    /**
     * {@link RecyclerView.Adapter} for game camera images.
     */
    public ImagesAdapter imagesAdapter;

    /**
     * Scroll listener.
     */
    public ImagesScrollListener scrollListener;

    public GameCameraDialogFragment()
    {
        // Throws NullPointerException at construction if the service locator has no instance.
        Objects.requireNonNull(ServiceLocator.getComponent());
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The presenter must already exist here, so onDestroy has to run after onCreateDialog has created it.
        Objects.requireNonNull(this.presenter);
    }

    /**
     * While the big image is shown, hides this dialog and lets the big image restore it on close.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        if (this.bigImageShown)
        {
            // The lookup uses the same TAG that the back listeners pop, so both must stay in step.
            BigImageFragment fragment = (BigImageFragment) this.getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment != null)
            {
                // The big image gets a back listener that pops it, shows h0 again and clears
                // bigImageShown.
                fragment.closeListener = new TrackerDetailsCallback(this);
            }
            // Hidden even when no big image fragment was found.
            getDialog().hide();
        }
    }

    /**
     * Save instance state
     *
     * @param outState
     *     {@link Bundle} to save data to
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // This key must match the one onCreateDialog reads back.
        outState.putBoolean("IS_BIG_IMAGE_SHOWN_KEY", this.bigImageShown);
    }

    /**
     * Creates dialog to be shown.
     *
     * @param savedInstanceState
     *     {@link Bundle} where instance state might be stored in
     * @return instance of {@link Dialog}
     */
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {

        if (savedInstanceState != null)
        {
            // Defaults to false when the key is missing.
            this.bigImageShown = savedInstanceState.getBoolean("IS_BIG_IMAGE_SHOWN_KEY", false);
        }

        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View content = inflater.inflate(R.layout.dialog_game_camera_images, null);
        this.view = content;
        this.imagesRecyclerView = content.findViewById(R.id.image_list_recycler_view);

        String gameCameraName = getSafeArguments().getString("GAME_CAMERA_NAME_ARG");
        // getLong yields 0 when the argument is absent.
        Long gameCameraId = getSafeArguments().getLong("GAME_CAMERA_ID_ARG");

        AlertDialog dialog = new AlertDialog
            .Builder(this.getActivity())
            .setView(content)
            .setTitle(gameCameraName)
            .setNegativeButton(R.string.cancel_button, new CancelClickListener())
            .create();

        this.presenter = new GameCameraImagesPresenter(gameCameraId);
        this.presenter.attach(this, getLifecycle());
        this.presenter.onStart();

        // Starts empty, so the scroll listener begins with zero header groups. showImages later
        // replaces both the map and the count.
        Map<Long, List<GameCameraImage>> images = new HashMap<>();
        this.imagesAdapter = new ImagesAdapter(images, new ImagesAdapterCallback(this));
        this.imagesAdapter.setHasStableIds(true);

        // Initialise recycler view with the data.
        int numberOfColumns = this.getContext().getResources().getInteger(R.integer.game_camera_images_number_of_columns);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), numberOfColumns);
        // Uses the same column count as the layout manager, so items that are not type 1 span
        // exactly the full grid width.
        gridLayoutManager.setSpanSizeLookup(new ColumnSpanSizeLookup(this, numberOfColumns));

        this.imagesRecyclerView.setLayoutManager(gridLayoutManager);
        this.imagesRecyclerView.setAdapter(imagesAdapter);

        // Initialise scroll listener.
        this.scrollListener = new ImagesScrollListener(
            this,
            (GridLayoutManager) this.imagesRecyclerView.getLayoutManager(),
            20,
            images.size()
        );
        // 20 is the default page size passed to the endless scroll listener.
        this.imagesRecyclerView.addOnScrollListener(this.scrollListener);
        return dialog;
    }

    /**
     * Called on fragment dismiss.
     *
     * @param dialog
     *     calling {@link DialogInterface}
     */
    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (this.dismissListener != null)
        {
            this.dismissListener.refresh();
        }
    }

    /**
     * After data have been fetched, show images
     *
     * @param images {@link GameCameraImage}
     */
    @Override
    public final void showImages(final Map<Long, List<GameCameraImage>> images)
    {
        // Results that arrive before onCreateDialog has built the adapter are dropped.
        if (this.imagesAdapter != null)
        {
            // Kept equal to the number of keys in the map, one header group per key.
            this.scrollListener.headersCount = images.size();

            this.imagesAdapter.images = images;
            this.imagesAdapter.updateItems();
            this.imagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void hideLoading() {}

    @Override
    public final void showLoading() {}

    @Override
    public final void showErrorText(final String errorText) {}

    @Override
    public final void showToast(final int resource) {}
}
