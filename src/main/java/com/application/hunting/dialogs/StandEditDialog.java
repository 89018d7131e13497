/*
 * Builds and runs the stand edit form. onCreateDialog inflates the layout and binds the views, and
 * populateFields fills them from the arguments. Picking or deleting a photo, moving to the self
 * location and returning from the map each write into the arguments, then redraw through
 * refreshImage or updateLocationText. The save handler is installed once the dialog shows; it
 * checks the network and the length limits, then builds an EHStand.Request and sends it through
 * updateStand. The delete button leads to removeSymbol, and the lifecycle methods register,
 * unregister and detach a keyboard-aware scroller.
 */
package com.application.hunting.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHStand;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.enums.StandMarkerTextType;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.helpers.ImageUrlUtils;
import app.helpers.LocationFormatUtils;
import app.helpers.NetworkUtils;
import app.helpers.StandBundleFactory;
import app.helpers.ViewHelper;
import media.LocationProvider;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import app.map.util.MapUtils;
import app.zalvotor.ui.ColorSwatchAdapter;
import app.prefs.Prefs;
import app.ui.KeyboardAwareScroller;
import app.dialogs.DialogImageTarget;
import app.dialogs.MoveObjectClickListener;
import dialogs.NameTextWatcher;
import dialogs.NumberTextWatcher;
import app.dialogs.RemoveMapObjectClickListener;
import app.dialogs.StandTypeCheckedListener;
import app.dialogs.PhotoPopupClickListener;
import app.dialogs.PhotoDeleteLongClickListener;
import utils.StringUtils;
import api.callback.EasyhuntRepository;
import api.callback.StandCallback;
import api.StandDeleteCallback;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit.mime.TypedFile;

/**
 * Edit dialog for a stand on the map. All editable state lives in the arguments bundle: image uri,
 * delete flag, location-changed flag and coordinates. That lets it survive the trip through the
 * full map via openFullMap and configure.
 */
public class StandEditDialog extends MapObjectDialog {

  public static final String TAG = StandEditDialog.class.getName();
  public static final String RED_NAME = ColorEnum.RED.getColorName();
  public static final String BLACK_NAME = ColorEnum.BLACK.getColorName();
  /**
   * Built once from ColorEnum.getStandColors; the spinner adapter gets the same list, so a spinner
   * position indexes straight back into this array.
   */
  public static final String[] standColorNames = getColorNames();
  /**
   * Resolved once when the class loads, so EasyhuntApp.appContext must already be set by then.
   */
  public static final String GROUND_TYPE_NAME = EasyhuntApp.appContext.getString(R.string.stand_type_ground);
  /**
   * A stand created on the map starts as a tower, the type preselected in the dialog. Shape and
   * size are not edited or sent by the app (EHStand.Request has neither), so a new stand has them
   * blank, like its other unset texts.
   */
  public static final String DEFAULT_STAND_TYPE = EasyhuntApp.appContext.getString(R.string.stand_type_tower);
  public static final String DEFAULT_STAND_SHAPE = "";
  public static final String DEFAULT_STAND_SIZE = "";
  /**
   * The number limit is enforced only in number-with-background marker mode; the name limit is
   * always checked on save.
   */
  private static final int MAX_NUMBER_LENGTH = 6;
  private static final int MAX_NAME_LENGTH = 25;
  public Button deleteButton;
  public Context appContext;
  public EditText nameEdit;
  public Spinner iconSpinner;
  public EditText numberEdit;
  public EditText directionsEdit;
  public EditText descriptionEdit;
  public EditText todoEdit;
  public TextView gpsValueTextView;
  public TextView distanceValueTextView;
  public RadioButton towerRadioButton;
  public RadioButton groundRadioButton;
  public ScrollView scrollView;
  public ImageView towerIconView;
  public ImageButton addImageButton;
  public Button moveButton;
  /**
   * Created in onCreateDialog; onActivityResult hands picked or captured images to it, and
   * onImageChanged reads its imageUri.
   */
  public LocationProvider imagePicker;
  /**
   * Stand position in degrees. populateFields loads it from the actual coordinates in the
   * arguments, and configure or updateLocationFromSelf overwrite it. Saving converts it to map
   * Y/X, and openFullMap snapshots it.
   */
  public double latitude;
  public double longitude;
  public KeyboardAwareScroller keyboardScroller;
  public TextView numberErrorTextView;
  public TextView nameErrorTextView;
  public TextView numberLabel;
  public TextView gpsTextView;
  public TextView distanceTextView;
  public TextView iconColorTextView;
  public TextView numberTextView;
  public TextView directionsTextView;
  public TextView descriptionTextView;
  public TextView todoTextView;

  public StandEditDialog() {
    // Taken from the application and not the fragment, so it is usable before the fragment is
    // attached, for example in configure.
    appContext = EasyhuntApp.appContext;
  }

  private static String[] getColorNames() {
    ColorEnum[] colors = ColorEnum.getStandColors();
    String[] colorNames = new String[colors.length];
    for (int i = 0, colorsLength = colors.length; i < colorsLength; i++) {
      ColorEnum key = colors[i];
      colorNames[i] = key.getColorName();
    }
    return colorNames;
  }

  /**
   * With no file the image part is null; otherwise the file goes as a multipart/mixed part.
   * StandCallback is built with the same id and file that are sent.
   */
  public void updateStand(final long id, final EHStand.Request stand, final File file) {
    EasyhuntRepository repository = EasyhuntApp.repository;
    StandCallback callback = new StandCallback(repository, id, file);
    if (file == null) {
      repository.api.updateStandWithImage(id, stand, null, callback);
    } else {
      repository.api.updateStandWithImage(id, stand, new TypedFile("multipart/mixed", file), callback);
    }
  }

  public final void refreshImage() {
    if (hasImage()) { // Either displays new uri or image filename if current is still good
      // A freshly picked image wins over the stored filename, so an unsaved pick shows even when
      // the stand already has a photo.
      if (getNewImageUri() != null) {
        Bitmap bitmap = LocationProvider.decodeScaled(getNewImageUri(), 0, 0);
        towerIconView.setImageBitmap(bitmap);
      } else if (!TextUtils.isEmpty(getImageFilename())) {
        String imageUrl = ImageUrlUtils.buildImageUrl(getImageFilename());
        int photoSize = getResources().getDimensionPixelSize(R.dimen.stand_dialog_stand_photo_size);
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        requestCreator.centerCrop();
        requestCreator.resize(photoSize, photoSize);
        // Picasso loads asynchronously and hands the result to DialogImageTarget. The image is
        // center-cropped to a square of stand_dialog_stand_photo_size pixels on each side.
        requestCreator.into(new DialogImageTarget(this));
      }
    } else { // Display placeholder
      // Reached when there is neither a filename nor a new uri, or when the delete flag is set.
      // Ground stands get the ground placeholder; every other type gets the tower one.
      int placeHolder = getStandType().equals(
          appContext.getString(R.string.stand_type_ground))
          ? R.drawable.ground_placeholder : R.drawable.tower_placeholder;
      towerIconView.setImageDrawable(getResources().getDrawable(placeHolder));
    }
  }

  /**
   * Example: filename "a.jpg" with no new uri and the flag false gives true. The same with the
   * flag true gives false, so a confirmed delete hides even a stored photo.
   */
  public final boolean hasImage() {
    // has image if filename or new image uri and delete flag is false
    return (!TextUtils.isEmpty(getImageFilename()) || getNewImageUri() != null)
        && !isImageDeleted();
  }

  public final boolean isImageDeleted() {
    // An absent key reads as false, so arguments that never set the flag count as not deleted.
    return getArguments().getBoolean(appContext.getString(R.string.stand_arguments_delete_image));
  }

  public final String getImageFilename() {
    return getArguments().getString(appContext.getString(R.string.stand_arguments_imageFilename));
  }

  public final Uri getNewImageUri() {
    return getArguments().getParcelable(appContext.getString(R.string.stand_arguments_new_image_uri));
  }

  // Restores the saved arguments and applies the new location, if one was given
  @Override
  public final void configure(Object state, LatLng newLocation) {
    // state must be a Bundle, since the cast throws otherwise, and it replaces the current
    // arguments completely.
    setArguments((Bundle) state);
    if (newLocation != null) {
      latitude = newLocation.getLatitude();
      longitude = newLocation.getLongitude();
      // Writing the new position back as the actual coordinates makes populateFields show it when
      // the view is built, and the flag turns the GPS text orange.
      getArguments().putDouble(EasyhuntApp.appContext.getString(R.string.stand_arguments_actualLatitude), latitude);
      getArguments().putDouble(EasyhuntApp.appContext.getString(R.string.stand_arguments_actualLongitude), longitude);
      getArguments().putBoolean(EasyhuntApp.appContext.getString(R.string.stand_arguments_locationChanged), true);
    }
  }

  public final String getStandType() {
    return getArguments().getString(appContext.getString(R.string.stand_arguments_type));
  }

  public final void updateLocationText(double lat, double lng) {
    Location location = MapUtils.createLocation(lat, lng);
    // The shown distance is measured between the stand position passed in and the self location
    // stored in the arguments.
    Location location2 = (Location) getArguments().getParcelable(getString(R.string.stand_arguments_self_location));

    gpsValueTextView.setText(LocationFormatUtils.formatCoordinates(lat, lng));
    distanceValueTextView.setText(LocationFormatUtils.formatDistance(location, location2));
    // Orange marks coordinates moved away from the stand's stored place, either from the map or
    // from the self location.
    if (getArguments().getBoolean(getContext().getString(R.string.stand_arguments_locationChanged))) {
      gpsValueTextView.setTextColor(getResources().getColor(R.color.orange));  // coordinates changed from actual place
    }
  }

  @Override
  public final boolean isPositiveButtonEnabled() {
    // Save is enabled only while the number has non-blank text; the name may stay empty.
    return StringUtils.isNotBlank(numberEdit.getText().toString());
  }

  @Override
  public final boolean isPositiveButtonActivated() {
    // Activation follows connectivity; the click handler still rechecks isOnline before saving.
    return isOnline();
  }

  public void populateFields() {
    // Absent keys read as 0.0, so arguments without coordinates place the stand at latitude 0,
    // longitude 0.
    latitude = getArguments().getDouble(getContext().getString(R.string.stand_arguments_actualLatitude));
    longitude = getArguments().getDouble(getContext().getString(R.string.stand_arguments_actualLongitude));

    towerRadioButton.setText(R.string.stand_tower);
    groundRadioButton.setText(R.string.stand_ground);
    numberTextView.setText(R.string.stand_dialog_number);
    // Example: with MAX_NUMBER_LENGTH 6 the error text is the resource string followed by " (6)".
    numberErrorTextView.setText(
        typefaceHelper.getString(R.string.stand_dialog_number_error)
            + String.format(" (%d)", MAX_NUMBER_LENGTH));

    numberLabel.setText(R.string.stand_dialog_name);
    nameErrorTextView.setText(
        typefaceHelper.getString(R.string.stand_dialog_name_error)
            + String.format(" (%d)", MAX_NAME_LENGTH));

    gpsTextView.setText(R.string.stand_dialog_gps);
    distanceTextView.setText(R.string.stand_dialog_distance);
    directionsTextView.setText(R.string.stand_dialog_directions);
    descriptionTextView.setText(R.string.stand_dialog_description);
    todoTextView.setText(R.string.stand_dialog_todo);
    iconColorTextView.setText(R.string.stand_dialog_iconcolor);

    numberEdit.setHint(R.string.stand_dialog_number);
    numberEdit.setText(getArguments().getString(appContext.getString(R.string.stand_arguments_number)));
    // The input cap matches the save check, since both apply only in number-with-background mode.
    if (isNumberWithBackground()) {
      ViewHelper.setMaxLength(numberEdit, MAX_NUMBER_LENGTH);
    }

    nameEdit.setHint(R.string.stand_dialog_name);
    nameEdit.setText(getArguments().getString(appContext.getString(R.string.stand_arguments_name)));

    updateLocationText(latitude, longitude);

    directionsEdit.setHint(R.string.stand_dialog_directions);
    directionsEdit.setText(getArguments().getString(appContext.getString(R.string.stand_arguments_directions)));
    descriptionEdit.setHint(R.string.stand_dialog_description);
    descriptionEdit.setText(getArguments().getString(appContext.getString(R.string.stand_arguments_description)));
    todoEdit.setHint(R.string.stand_dialog_todo);
    todoEdit.setText(getArguments().getString(appContext.getString(R.string.stand_arguments_todo)));
    List<String> colorNameList = Arrays.asList(standColorNames);
    ColorSwatchAdapter spinnerArrayAdapter = new ColorSwatchAdapter(EasyhuntApp.appContext, colorNameList);
    iconSpinner.setAdapter(spinnerArrayAdapter);
    // The selection is the stored color's index in standColorNames, which has the same order the
    // adapter shows.
    iconSpinner.setSelection(colorNameList
        .indexOf(getArguments().getString(appContext.getString(R.string.stand_arguments_iconColor))));
    // Runs after the views are bound, because refreshImage writes into towerIconView and reads the
    // stand type.
    refreshImage();
    // StandTypeCheckedListener is registered in onCreateDialog before populateFields runs, so
    // checking a button here also reaches it.
    if (getStandType().equals(appContext.getString(R.string.stand_type_ground))) {
      groundRadioButton.setChecked(true);
    } else {
      towerRadioButton.setChecked(true);
    }

    towerIconView.setOnLongClickListener(new PhotoDeleteLongClickListener(this));
    addImageButton.setOnClickListener(new PhotoPopupClickListener(this));
  }

  @NotNull
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = requireActivity().getLayoutInflater();
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_stand_editmode, null);

    this.view = view;
    setPositiveButtonDisabledOffline();
    scrollView = view.findViewById(R.id.scroll_view);
    towerIconView = view.findViewById(R.id.towerIconView);
    addImageButton = view.findViewById(R.id.addImageButton);
    towerRadioButton = view.findViewById(R.id.towerRadioButton);
    groundRadioButton = view.findViewById(R.id.groundRadioButton);

    numberTextView = view.findViewById(R.id.numberTextView);
    numberErrorTextView = view.findViewById(R.id.numberErrorTextView);
    numberLabel = view.findViewById(R.id.nameTextView);
    nameErrorTextView = view.findViewById(R.id.nameErrorTextView);
    gpsTextView = view.findViewById(R.id.gpsTextView);
    distanceTextView = view.findViewById(R.id.distanceTextView);
    directionsTextView = view.findViewById(R.id.directionsTextView);
    descriptionTextView = view.findViewById(R.id.descTextView);
    todoTextView = view.findViewById(R.id.todoTextView);
    iconColorTextView = view.findViewById(R.id.iconColorTextView);
    numberEdit = view.findViewById(R.id.editNumber);
    nameEdit = view.findViewById(R.id.editName);
    gpsValueTextView = view.findViewById(R.id.gpsValuetext);
    distanceValueTextView = view.findViewById(R.id.distanceValueText);
    directionsEdit = view.findViewById(R.id.editDirections);
    descriptionEdit = view.findViewById(R.id.editDescription);
    todoEdit = view.findViewById(R.id.editTodo);
    iconSpinner = view.findViewById(R.id.iconSpinner);

    RadioGroup radioGroup = view.findViewById(R.id.standTypeRadiogroup);
    radioGroup.setOnCheckedChangeListener(new StandTypeCheckedListener(this));

    deleteButton = view.findViewById(R.id.deleteButton);
    deleteButton.setOnClickListener(new RemoveMapObjectClickListener(this));
    if (deleteButton != null) {
      deleteButton.setActivated(isOnline());
    }
    moveButton = view.findViewById(R.id.moveButton);
    moveButton.setOnClickListener(new MoveObjectClickListener(this));

    // Must exist before onResume, onPause and onDestroy use it; onCreateDialog runs before any of
    // them.
    keyboardScroller = new KeyboardAwareScroller(requireActivity(), scrollView);

    int imageWidth = getResources().getInteger(R.integer.stand_photo_width);
    int imageHeight = getResources().getInteger(R.integer.stand_photo_height);
    imagePicker = new LocationProvider(imageWidth, imageHeight);

    // Must follow the view lookups, since it writes into every bound view. The text watchers are
    // added only afterwards, so the initial setText calls do not reach them.
    populateFields();

    numberEdit.addTextChangedListener(new NumberTextWatcher(this));
    nameEdit.addTextChangedListener(new NameTextWatcher(this));

    AlertDialog dialog = new AlertDialog.Builder(requireActivity())
        .setView(view)
        .setTitle(R.string.stand_dialog_title)
        .setPositiveButton(R.string.save_button, new NoOpClickListener())
        .setNegativeButton(R.string.cancel_button, new DismissClickListener())
        .create();

    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialog) {
        // The alert dialog's buttons are only available once it is shown, which is why the handler
        // is attached here.
        final Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        ViewHelper.applyDisabledTextColor(positiveButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (!isOnline()) {
              NetworkUtils.showNoNetworkDialog(getParentFragmentManager());
            } else {
              boolean error = false;
              // Example: in number-with-background mode "1234567" (7 characters) exceeds the limit
              // of 6; in any other mode every length passes this check.
              if (isNumberWithBackground() && numberEdit.getText().toString().length() > MAX_NUMBER_LENGTH) {
                numberEdit.requestFocus();
                numberErrorTextView.setVisibility(View.VISIBLE);
                error = true;
              }
              if (nameEdit.getText().toString().length() > MAX_NAME_LENGTH) {
                // Focus goes to the first failing field only, but both error labels can show at
                // once.
                if (!error) nameEdit.requestFocus();
                nameErrorTextView.setVisibility(View.VISIBLE);
                error = true;
              }
              if (!error) {
                // The id is read from the literal key "id", the same key openFullMap reads when it
                // passes the id on.
                long id = getArguments().getLong("id");
                // The pending uri is converted to a file for upload; updateStand adds an image
                // part only when this file is non-null.
                File file = LocationProvider.toFile(getNewImageUri());

                // The spinner position indexes standColorNames directly, the second color is
                // always BLACK_NAME, and the degree coordinates are converted to map Y and X with
                // MapUtils.
                EHStand.Request stand = new EHStand.Request(
                    numberEdit.getText().toString(),
                    getStandType(),
                    nameEdit.getText().toString(),
                    directionsEdit.getText().toString(),
                    descriptionEdit.getText().toString(),
                    todoEdit.getText().toString(),
                    standColorNames[iconSpinner.getSelectedItemPosition()],
                    BLACK_NAME,
                    getImageFilename(),
                    isImageDeleted(),
                    MapUtils.latitudeToY(latitude),
                    MapUtils.longitudeToX(longitude));
                updateStand(id, stand, file);
                // Dismissed as soon as the request is queued, without waiting for its result.
                dialog.dismiss();
              }
            }
          }
        });
      }
    });
    return dialog;
  }

  @Override
  public final void onStart() {
    super.onStart();
    Window dialogWindow = getDialog().getWindow();
    if (dialogWindow != null) {
      // ADJUST_NOTHING keeps the window from resizing for the keyboard, which leaves scrolling to
      // the focused field to keyboardScroller.
      dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    keyboardScroller.registerListener();
  }

  @Override
  public final void onPause() {
    super.onPause();
    keyboardScroller.unregisterListener();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    keyboardScroller.detach();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are ignored, so the current image and flags stay as they were.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // Request 8101 passes the uri from data to the picker; 8102 passes nothing from data and
    // relies on the picker's own state.
    if (requestCode == 8101) {
      imagePicker.onImagePicked(data.getData()); // Get the url of the image from data
      onImageChanged();
    } else if (requestCode == 8102) {
      imagePicker.onPhotoCaptured();
      onImageChanged();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Stores the picker's uri as the pending image and clears the delete flag, so a new pick undoes
   * an earlier confirmed delete and hasImage shows it.
   */
  public final void onImageChanged() {
    Uri imageUri = imagePicker.imageUri;
    getArguments().putParcelable(appContext.getString(R.string.stand_arguments_new_image_uri), imageUri);
    getArguments().putBoolean(appContext.getString(R.string.stand_arguments_delete_image), false);
    refreshImage();
  }

  @Override
  public final void onNetworkChanged(boolean online) {
    // Save and delete states are recomputed from isOnline().
    updatePositiveButton();
    if (deleteButton != null) {
      deleteButton.setActivated(isOnline());
    }
  }

  @Override
  public final void removeSymbol() {
    // Here the id is read under the string resource key, and the delete request goes straight to
    // the API with no confirmation step in this method.
    long id = getArguments().getLong(appContext.getString(R.string.stand_arguments_id));
    EasyhuntRepository repository = EasyhuntApp.repository;
    StandDeleteCallback callback = new StandDeleteCallback(repository, id);
    repository.api.deleteStand(id, callback);
  }

  @Override
  public final Location getLocation() {
    // Returns the user's own location saved in the arguments, or null when the key is absent.
    return getArguments().getParcelable(getString(R.string.stand_arguments_self_location));
  }

  @Override
  public final void updateLocationFromSelf() {
    // Without a saved self location nothing changes. Otherwise only the fields and the
    // locationChanged flag are updated; saving and openFullMap both read the fields.
    Location location = (Location) getArguments().getParcelable(getString(R.string.stand_arguments_self_location));
    if (location != null) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      getArguments().putBoolean(EasyhuntApp.appContext.getString(R.string.stand_arguments_locationChanged), true);
      updateLocationText(latitude, longitude);
    }
  }

  @Override
  public final void openFullMap(MoveMapObjectFragment fullMapFragment) {
    // Snapshots the current unsaved edits into a fresh bundle. configure later brings them
    // back, so typed text survives the map round trip.
    Bundle arguments = StandBundleFactory.buildStandBundle(appContext,
        nameEdit.getText().toString(),
        numberEdit.getText().toString(),
        descriptionEdit.getText().toString(),
        directionsEdit.getText().toString(),
        todoEdit.getText().toString(),
        getStandType(),
        standColorNames[iconSpinner.getSelectedItemPosition()],
        BLACK_NAME,
        getImageFilename(),
        getArguments().getLong("id"),
        latitude,
        longitude,
        getArguments().getBoolean(appContext.getString(R.string.stand_arguments_locationChanged)),
        (Location) getArguments().getParcelable(getString(R.string.stand_arguments_self_location)),
        getNewImageUri(),
        isImageDeleted());
    // The snapshot and the current position go to the map fragment together with this class and
    // TAG.
    fullMapFragment.setMapObjectInfo(StandEditDialog.class, arguments, new LatLng(latitude, longitude), TAG);
  }

  public final boolean isNumberWithBackground() {
    // Reads the marker text preference. A missing value is passed to fromString as null, and only
    // NUM_WITH_BACKGROUND turns on the number length limit.
    String type = Prefs.preferences.getString("standMarkerTextTypePref", null);
    return StandMarkerTextType.fromString(type) == StandMarkerTextType.NUM_WITH_BACKGROUND;
  }

}
