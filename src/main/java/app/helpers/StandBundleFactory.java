/*
 * Packs a stand's fields into a Bundle for the stand dialogs. create reads the fields from an
 * EHStand and hands them to buildStandBundle. Callers can also call buildStandBundle directly to
 * pass edited values, a moved location or image changes. Most keys are read from string resources
 * through the context on each call, so the dialogs must look them up from the same resources.
 */
package app.helpers;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.application.hunting.R;
import com.application.hunting.dao.EHStand;

/**
 * Builds the arguments of the stand dialogs. The keys are the stand_arguments_* strings, and the
 * id also goes under "id", where the edit dialog reads it.
 */
public final class StandBundleFactory {

    private StandBundleFactory() {
    }

    /**
     * Arguments for showing or editing a stand at the given coordinates. selfLocation may be null
     * when no fix is known.
     */
    public static Bundle create(Context context, EHStand stand, double latitude, double longitude,
                                Location selfLocation) {
        // The id is boxed and may be null for a stand not yet stored; -1L then takes its place,
        // since the bundle holds a primitive long.
        Long id = stand.getId();
        // The coordinates come from the arguments, not the stand; the last three values mean the
        // stand has not moved, has no new image and has no image deletion pending.
        return buildStandBundle(context, stand.getName(), stand.getNum(), stand.getText(),
                stand.getDirections(), stand.getTodo(), stand.getType(), stand.getColor(),
                stand.getTextColor(), stand.getImageFilename(), id != null ? id : -1L, latitude,
                longitude, false, selfLocation, null, false);
    }

    public static Bundle buildStandBundle(Context context, String name, String number,
                                          String description, String directions, String todo,
                                          String type, String iconColor, String textColor,
                                          String imageFilename, long id, double latitude,
                                          double longitude, boolean locationChanged,
                                          Location selfLocation, Uri newImageUri,
                                          boolean deleteImage) {
        // Each call builds a fresh bundle, so two dialogs never share argument state.
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.stand_arguments_name), name);
        bundle.putString(context.getString(R.string.stand_arguments_number), number);
        bundle.putString(context.getString(R.string.stand_arguments_description), description);
        bundle.putString(context.getString(R.string.stand_arguments_directions), directions);
        bundle.putString(context.getString(R.string.stand_arguments_todo), todo);
        bundle.putString(context.getString(R.string.stand_arguments_type), type);
        bundle.putString(context.getString(R.string.stand_arguments_iconColor), iconColor);
        // Only textColor uses a literal key, so readers must look it up as "textColor" rather than
        // through a string resource.
        bundle.putString("textColor", textColor);
        bundle.putString(context.getString(R.string.stand_arguments_imageFilename), imageFilename);
        bundle.putLong(context.getString(R.string.stand_arguments_id), id);
        bundle.putLong("id", id);
        bundle.putDouble(context.getString(R.string.stand_arguments_actualLatitude), latitude);
        bundle.putDouble(context.getString(R.string.stand_arguments_actualLongitude), longitude);
        bundle.putBoolean(context.getString(R.string.stand_arguments_locationChanged), locationChanged);
        // A null selfLocation or newImageUri is stored as a null entry under its key.
        bundle.putParcelable(context.getString(R.string.stand_arguments_self_location), selfLocation);
        bundle.putParcelable(context.getString(R.string.stand_arguments_new_image_uri), newImageUri);
        bundle.putBoolean(context.getString(R.string.stand_arguments_delete_image), deleteImage);
        return bundle;
    }
}
