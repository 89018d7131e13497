/*
 * Shows a read-only stand card in an AlertDialog filled from the fragment's argument Bundle:
 * labels, name, number, coordinates, distance to the user's own location, notes, icon colour and a
 * photo. The photo loads in two steps, first a cached thumbnail through StandPhotoLoadTarget, then
 * the resized full image through loadStandPhoto and StandPhotoTarget. Tapping the photo hides the
 * dialog behind a BigImageFragment. The bigImageShown flag, saved with the instance state, lets
 * onResume hide the dialog and rewire the close callback after recreation.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.helpers.ColorUtils;
import app.helpers.ImageUrlUtils;
import app.helpers.LocationFormatUtils;
import app.map.util.MapUtils;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.StandEditDialog;
import com.application.hunting.ui.BigImageFragment;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class StandViewDialogFragment extends BaseDialogFragment {

    /**
     * Fragment tag built from the class name, so every caller that shows or finds this dialog uses
     * the same string.
     */
    public static final String DIALOG_TAG = StandViewDialogFragment.class.getName();
    /**
     * Built from BigImageFragment.TAG and the ":StandDialog" suffix. ShowBigImageClickListener
     * adds the big image fragment under it, onResume finds it, and both close callbacks pop it, so
     * all of them must keep using this one constant.
     */
    public static final String BIG_IMAGE_TAG = SqlBuilderUtils.appendToBuilder(new StringBuilder(), BigImageFragment.TAG, ":StandDialog");
    /**
     * Optional, and when set, onDismiss calls its refresh() each time the dialog closes.
     */
    public Updatable dismissListener;
    /**
     * Receives the placeholder, then the thumbnail and the full photo, and carries the click
     * listener that opens the big image.
     */
    public ImageView iconView;
    public TextView standText;
    public TextView numberTextView;
    public TextView nameTextView;
    public TextView gpsTextView;
    public TextView distanceTextView;
    public TextView directionsTextView;
    public TextView descriptionTextView;
    public TextView todoTextView;
    public TextView iconColorTextView;
    public TextView numberValueText;
    public TextView nameValueText;
    public TextView gpsValueText;
    public TextView distanceValueText;
    public TextView directionsValueText;
    public TextView descriptionValueText;
    public TextView todoValueText;
    public ImageView iconColorImageView;
    /**
     * Saved under IS_BIG_IMAGE_SHOWN_KEY, so that after recreation onResume knows to hide h0 again.
     */
    public boolean bigImageShown = false;
    /**
     * Assigned the application context by the photoHeight initializer, and used to read argument
     * key strings, including in getImageFilename.
     */
    public Context context;
    public int photoWidth;
    /**
     * The chained assignment runs at construction. It stores the app context, reads one pixel size
     * and gives it to both photoWidth and photoHeight, so the photo is always resized to a square.
     */
    public int photoHeight = photoWidth = (context = EasyhuntApp.appContext).getResources()
            .getDimensionPixelSize(R.dimen.stand_dialog_stand_photo_size);

    /**
     * Requests the full-size image for the stand's filename, center-cropped to photoWidth by
     * photoHeight, and puts it into iconView through StandPhotoTarget. With a null or empty
     * filename it does nothing. Unlike the thumbnail request, it sets no network policy, so
     * Picasso may fetch it from the network.
     */
    public static void loadStandPhoto(StandViewDialogFragment dialog) {
        if (!TextUtils.isEmpty(dialog.getImageFilename())) {
            String url = ImageUrlUtils.buildImageUrl(dialog.getImageFilename());
            com.squareup.picasso.RequestCreator request = Picasso.get().load(url);
            request.centerCrop();
            request.resize(dialog.photoWidth, dialog.photoHeight);
            request.into(new StandPhotoTarget(dialog));
        }
    }

    /**
     * Runs on every resume, including after recreation, but acts only when the restored flag says
     * the big image was showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bigImageShown) {
            // The big image is in the activity's fragment manager, not this fragment's, so it is
            // looked up there by BIG_IMAGE_TAG.
            BigImageFragment fragment = (BigImageFragment) getActivity().getSupportFragmentManager().findFragmentByTag(BIG_IMAGE_TAG);
            if (fragment != null) {
                // A recreated BigImageFragment no longer holds the callback that
                // ShowBigImageClickListener set, so a new one bound to this fragment instance is
                // installed. If the fragment is gone, this step is skipped but the dialog is still
                // hidden.
                fragment.closeListener = new BigImageClosedCallback(this);
            }
            // DialogFragment shows its dialog again on start, so it is hidden here to stay behind
            // the big image.
            getDialog().hide();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateDialog.
        outState.putBoolean("IS_BIG_IMAGE_SHOWN_KEY", bigImageShown);
    }

    /**
     * Restores bigImageShown first, then inflates the layout, binds every view, fills the labels
     * and values from the arguments, starts the photo load, and builds the dialog with Edit and
     * Cancel buttons.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bigImageShown = savedInstanceState.getBoolean("IS_BIG_IMAGE_SHOWN_KEY", false);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_stand_viewmode, null);

        // Holds the placeholder or the photo, and is also the tap target that opens the big image.
        iconView = (ImageView) view.findViewById(R.id.towerIconView);

        standText = (TextView) view.findViewById(R.id.standText);
        numberTextView = (TextView) view.findViewById(R.id.numberTextView);
        nameTextView = (TextView) view.findViewById(R.id.nameTextView);
        gpsTextView = (TextView) view.findViewById(R.id.gpsTextView);
        distanceTextView = (TextView) view.findViewById(R.id.distanceTextView);
        directionsTextView = (TextView) view.findViewById(R.id.directionsTextView);
        descriptionTextView = (TextView) view.findViewById(R.id.descTextView);
        todoTextView = (TextView) view.findViewById(R.id.todoTextView);
        iconColorTextView = (TextView) view.findViewById(R.id.iconColorTextView);

        numberValueText = (TextView) view.findViewById(R.id.numberValueText);
        nameValueText = (TextView) view.findViewById(R.id.nameValueText);
        gpsValueText = (TextView) view.findViewById(R.id.gpsValuetext);
        distanceValueText = (TextView) view.findViewById(R.id.distanceValueText);
        directionsValueText = (TextView) view.findViewById(R.id.directionsValueText);
        descriptionValueText = (TextView) view.findViewById(R.id.descriptionValueText);
        todoValueText = (TextView) view.findViewById(R.id.todoValueText);

        iconColorImageView = (ImageView) view.findViewById(R.id.iconColorImageView);

        //получение данных
        double actualLatitude = getArguments().getDouble(getContext().getString(R.string.stand_arguments_actualLatitude));
        double actualLongitude = getArguments().getDouble(getContext().getString(R.string.stand_arguments_actualLongitude));
        // Stand position built from the argument coordinates, which together with the caller's own
        // location gives the distance text.
        Location standLocation = MapUtils.createLocation(actualLatitude, actualLongitude);

        Location ownLocation = getArguments().getParcelable(getString(R.string.stand_arguments_self_location));

        numberTextView.setText(R.string.stand_dialog_number);
        nameTextView.setText(R.string.stand_dialog_name);
        gpsTextView.setText(R.string.stand_dialog_gps);
        distanceTextView.setText(R.string.stand_dialog_distance);
        directionsTextView.setText(R.string.stand_dialog_directions);
        descriptionTextView.setText(R.string.stand_dialog_description);
        todoTextView.setText(R.string.stand_dialog_todo);
        iconColorTextView.setText(R.string.stand_dialog_iconcolor);

        // These value lookups use the context field, the application context, for their key
        // strings, while the coordinate lookups above use getContext(). Both read the same string
        // resources.
        nameValueText.setText(getArguments().getString(context.getString(R.string.stand_arguments_name)));
        numberValueText.setText(getArguments().getString(context.getString(R.string.stand_arguments_number)));
        descriptionValueText.setText(getArguments().getString(context.getString(R.string.stand_arguments_description)));

        distanceValueText.setText(LocationFormatUtils.formatDistance(standLocation, ownLocation));
        gpsValueText.setText(LocationFormatUtils.formatCoordinates(actualLatitude, actualLongitude));
        todoValueText.setText(getArguments().getString(context.getString(R.string.stand_arguments_todo)));
        directionsValueText.setText(getArguments().getString(context.getString(R.string.stand_arguments_directions)));

        // Any type other than the ground string, for example the tower string that
        // StandTypeCheckedListener stores, falls into the tower branch. The placeholder is set
        // only when there is no image filename, because otherwise the photo load below replaces
        // it.
        if (getArguments().getString(context.getString(R.string.stand_arguments_type)).equals(context.getString(R.string.stand_type_ground))) {
            if (TextUtils.isEmpty(getImageFilename())) {
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.ground_placeholder));
            }
            standText.setText(R.string.stand_ground);
        } else {
            if (TextUtils.isEmpty(getImageFilename())) {
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.tower_placeholder));
            }
            standText.setText(R.string.stand_tower);
        }

        // Load stand photo.
        if (!TextUtils.isEmpty(getImageFilename())) {
            // The thumbnail URL comes from buildThumbnailUrl while loadStandPhoto uses
            // buildImageUrl, so the card first shows a small cached image and then the full one.
            String url = ImageUrlUtils.buildThumbnailUrl(getImageFilename());
            com.squareup.picasso.RequestCreator request = Picasso.get().load(url);
            // Thumbnail is taken from the cache only.
            request.networkPolicy(NetworkPolicy.OFFLINE);
            request.centerCrop();
            request.resize(photoWidth, photoHeight);
            // StandPhotoLoadTarget starts loadStandPhoto from both onPrepareLoad and
            // onBitmapLoaded, so the full image is requested even when the thumbnail is not
            // cached.
            request.into(new StandPhotoLoadTarget(this));
        }

        //изображение метки
        iconView.setOnClickListener(new ShowBigImageClickListener(this));

        String iconColor = getArguments().getString(context.getString(R.string.stand_arguments_iconColor));

        // Clears any bitmap so that only the background colour shows as the swatch.
        iconColorImageView.setImageBitmap(null);
        iconColorImageView.setBackgroundColor(ColorUtils.getStandIconColor(context, iconColor));

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.stand_dialog_title)
                .setPositiveButton(R.string.stand_dialog_edit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The same argument Bundle object is passed on, so StandEditDialog starts
                        // from the stand values shown here. This dialog is then dismissed, which
                        // also runs onDismiss and the refresh listener.
                        StandEditDialog editDialog = new StandEditDialog();
                        editDialog.setArguments(getArguments());
                        editDialog.show(getParentFragmentManager(), StandEditDialog.TAG);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Shared listener that disables the Edit button for the guest role once the dialog is
        // shown, the earliest point at which AlertDialog buttons exist.
        dialog.setOnShowListener(ButtonEnableOnShowListener.instance);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a listener that has been set is called, and with none, dismissal just closes the
        // dialog.
        if (dismissListener != null) {
            dismissListener.refresh();
        }
    }

    /**
     * Reads the image filename from the arguments, and gives null when the key is absent. Callers
     * check it with TextUtils.isEmpty, which treats null and "" alike.
     */
    public String getImageFilename() {
        return getArguments().getString(context.getString(R.string.stand_arguments_imageFilename));
    }
}
