/*
 * Dialog for viewing, creating and editing a map symbol, with its type, name, description, photo
 * and position. All state lives in the fragment's arguments Bundle: onCreateDialog fills the views
 * from it, edits and photo choices are written back into it, and openFullMap hands that same
 * bundle to the full-map fragment. Positions are stored as projected map coordinates and turned
 * back into degrees for display and hand-over. Photo picks and camera captures arrive through
 * onActivityResult, and removal is announced by posting a REMOVE SymbolEvent on the app's event
 * bus.
 */
package com.application.hunting.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.events.map.SymbolEvent;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.dialogs.DismissClickListener;
import app.dialogs.ImageBitmapCallback;
import app.dialogs.MapObjectPhotoLongClickListener;
import app.dialogs.MapObjectPhotoPopupListener;
import app.dialogs.MoveObjectClickListener;
import app.dialogs.NoOpClickListener;
import app.dialogs.RemoveMapObjectClickListener;
import app.dialogs.SymbolDialogShowListener;
import app.dialogs.SymbolTypeSelectedListener;

import com.application.hunting.map.move_object.MoveMapObjectFragment;
import app.helpers.ColorUtils;
import app.helpers.ImageUrlUtils;
import app.helpers.LocationFormatUtils;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import media.LocationProvider;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;
import app.ui.KeyboardAwareScroller;

public class SymbolDialog extends MapObjectDialog {

    public static final String TAG = SymbolDialog.class.getName();
    /**
     * Keys into the arguments Bundle. PhotoDeleteListener also writes the photo URI and delete
     * keys as literal strings, so those values must stay in step.
     */
    private static final String EDIT_MODE_ARG = "EDIT_MODE_ARG";
    private static final String EVENT_TYPE_ARG = "EVENT_TYPE_ARG";
    private static final String SYMBOL_ID_ARG = "SYMBOL_ID_ARG";
    private static final String SYMBOL_NAME_ARG = "SYMBOL_NAME_ARG";
    private static final String SYMBOL_LATITUDE_ARG = "SYMBOL_LATITUDE_ARG";
    private static final String SYMBOL_LONGITUDE_ARG = "SYMBOL_LONGITUDE_ARG";
    private static final String SYMBOL_TYPE_ARG = "SYMBOL_TYPE_ARG";
    private static final String SYMBOL_DESCRIPTION_ARG = "SYMBOL_DESCRIPTION_ARG";
    private static final String SYMBOL_PHOTO_FILENAME_ARG = "SYMBOL_PHOTO_FILENAME_ARG";
    private static final String SYMBOL_NEW_PHOTO_URI_ARG = "SYMBOL_NEW_PHOTO_URI_ARG";
    private static final String SYMBOL_DELETE_PHOTO_ARG = "SYMBOL_DELETE_PHOTO_ARG";
    private static final String SELF_LOCATION_ARG = "SELF_LOCATION_ARG";
    private static final String SYMBOL_POSITION_CHANGED_ARG = "SYMBOL_POSITION_CHANGED_ARG";
    /**
     * Created in onCreateDialog, registered in onResume, unregistered in onPause and detached in
     * onDestroy; the lifecycle methods assume onCreateDialog has already run.
     */
    public KeyboardAwareScroller keyboardScroller;
    public ScrollView scrollView;
	public Spinner symbolSpinner;
	public TextView symbolTitleView;
	public TextView nameTextView;
	public EditText nameEditText;
	public TextView descriptionTextView;
	public EditText descriptionEditText;
	public TextView gpsValueView;
	public TextView distanceValueView;
	public ImageView symbolIconView;
	public ViewGroup iconAndTitleContainer;
	public ImageView symbolPhotoView;
	public ImageButton addPhotoButton;
	/**
	 * Photo helper built with the symbol photo size from resources; onActivityResult feeds picked
	 * or captured images into it, and onPhotoSelected reads imageUri back.
	 */
	public LocationProvider photoHelper;
	public Button moveButton;
	public Button deleteButton;

	public SymbolDialog() {
	}

	/**
	 * config must be a Bundle, or the cast throws. The position is applied after setArguments
	 * because setSymbolPosition writes into that bundle; a null position keeps the stored
	 * coordinates.
	 */
	@Override
	public final void configure(Object config, LatLng position) {
		Bundle bundle = (Bundle) config;
		setArguments(bundle);
		if (position != null) {
			setSymbolPosition(position);
		}
    }

	/**
	 * Stores projected values from MapUtils, not degrees, and updateLocationText and openFullMap
	 * convert them back with mercatorToLatLng. The changed flag later turns the GPS text orange.
	 * Requires the arguments to be set.
	 */
	public final void setSymbolPosition(LatLng latLng) {
		Double latitude = MapUtils.latitudeToY(latLng.getLatitude());
		getArguments().putDouble(SYMBOL_LATITUDE_ARG, latitude);
		Double longitude = MapUtils.longitudeToX(latLng.getLongitude());
		getArguments().putDouble(SYMBOL_LONGITUDE_ARG, longitude);
		getArguments().putBoolean(SYMBOL_POSITION_CHANGED_ARG, true);
	}

    /**
     * A new photo clears the delete flag; otherwise hasPhoto would stay false and the preview
     * would keep the placeholder.
     */
    public final void onPhotoSelected() {
        Uri photoUri = photoHelper.imageUri;
        getArguments().putParcelable(SYMBOL_NEW_PHOTO_URI_ARG, photoUri);
		getArguments().putBoolean(SYMBOL_DELETE_PHOTO_ARG, false);
		updatePhotoPreview();
	}

	/**
	 * A newly picked photo wins over the stored filename. The local photo is decoded at once,
	 * while the stored one is fetched by Picasso as a centre-cropped square of the dialog photo
	 * size and arrives later through ImageBitmapCallback. Without a photo the placeholder is
	 * shown.
	 */
	public final void updatePhotoPreview() {
		if (hasPhoto()) {
			if (getNewPhotoUri() != null) {
				Bitmap bitmap = LocationProvider.decodeScaled(getNewPhotoUri(), 0, 0);

				symbolPhotoView.setImageBitmap(bitmap);
			} else if (!TextUtils.isEmpty(getPhotoFilename())) {
				String photoUrl = ImageUrlUtils.buildImageUrl(getPhotoFilename());
				int width = getResources().getDimensionPixelSize(R.dimen.stand_dialog_stand_photo_size);
				int height = width;

				RequestCreator requestCreator = Picasso.get().load(photoUrl);
				requestCreator.centerCrop();
				requestCreator.resize(width, height);
				requestCreator.into(new ImageBitmapCallback(this));
			}
		} else {
			Drawable placeholder = getResources().getDrawable(R.drawable.ground_placeholder);

			symbolPhotoView.setImageDrawable(placeholder);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
        keyboardScroller.unregisterListener();
    }

	@Override
	public final void onResume() {
		super.onResume();
		keyboardScroller.registerListener();
    }

	@Override
	public final void onDestroy() {
        super.onDestroy();
        keyboardScroller.detach();
    }

	/**
	 * Enum.valueOf throws if the argument is missing or is not a constant name, so every caller
	 * relies on EVENT_TYPE_ARG being set.
	 */
	public final SymbolEvent.EventType getEventType() {
		String eventType = getArguments().getString(EVENT_TYPE_ARG);

		return SymbolEvent.EventType.valueOf(eventType);
	}

	public final Uri getNewPhotoUri() {
		return (Uri) getArguments().getParcelable(SYMBOL_NEW_PHOTO_URI_ARG);
	}

	public final Location getSelfLocation() {
		return (Location) getArguments().getParcelable(SELF_LOCATION_ARG);
	}

	public final boolean isEditMode() {
		return getArguments().getBoolean(EDIT_MODE_ARG, false);
	}

	/**
	 * Projected coordinate; getDouble yields 0.0 when the key was never written.
	 */
	public final Double getLongitude() {
		return getArguments().getDouble(SYMBOL_LONGITUDE_ARG);
	}

	public final Double getLatitude() {
		return getArguments().getDouble(SYMBOL_LATITUDE_ARG);
	}

	public final String getSymbolType() {
		return getArguments().getString(SYMBOL_TYPE_ARG);
	}

	public final String getSymbolName() {
		return getArguments().getString(SYMBOL_NAME_ARG);
	}

	public final String getDescription() {
		return getArguments().getString(SYMBOL_DESCRIPTION_ARG);
	}

	public final String getPhotoFilename() {
		return getArguments().getString(SYMBOL_PHOTO_FILENAME_ARG);
	}

	@Override
	public final Location getLocation() {
		return getSelfLocation();
	}

	@Override
	public final boolean isPositiveButtonEnabled() {
		// Guests never get an enabled positive button. In edit mode it is also activated only when
		// online.
		return !Prefs.hasGuestRole();
	}

	/**
	 * Outside edit mode the button is always activated; in edit mode saving needs the network, so
	 * editing while offline gives false.
	 */
	@Override
	public final boolean isPositiveButtonActivated() {
		if (isEditMode()) {
			return isOnline();
		} else {
			return true;
		}
	}

	@Override
	public final void onNetworkChanged(boolean online) {
		// Both the positive button and the delete button depend on isOnline, so both are
		// refreshed here.
		updatePositiveButton();
		if (deleteButton != null) {
			deleteButton.setActivated(isOnline());
		}
	}

	/**
	 * A stored filename or a new URI counts only while the delete flag is off. A symbol with a
	 * saved photo has one until PhotoDeleteListener sets the flag, and picking a new photo clears
	 * the flag again.
	 */
	public final boolean hasPhoto() {
		return (!TextUtils.isEmpty(getPhotoFilename()) || getNewPhotoUri() != null) && !getArguments().getBoolean(SYMBOL_DELETE_PHOTO_ARG);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Non-OK results stop here, so the base class never sees them either.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// 8101 carries the picked image in the intent data. Other codes go to MapObjectDialog,
		// where an OK 8001 removes the symbol.
		if (requestCode == 8101) {
			photoHelper.onImagePicked(intent.getData());
			onPhotoSelected();
		} else if (requestCode == 8102) {
			// Request 8102 acts only when the helper holds the file the camera wrote into.
			if (photoHelper.cameraFile != null) {
				photoHelper.onPhotoCaptured();
                onPhotoSelected();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public final void removeSymbol() {
		// The id defaults to 0 when absent. The dialog only posts the REMOVE event; the removal
		// itself is left to whatever handles that event on the bus.
		EHSymbol symbol = HuntingQueries.findSymbolById(getArguments().getLong(SYMBOL_ID_ARG));
		SymbolEvent event = new SymbolEvent(SymbolEvent.EventType.REMOVE);
		event.symbol = symbol;
		EasyhuntApp.eventBus.post(event);
	}

	@Override
	public final void updateLocationFromSelf() {
		// Does nothing without a self location. Otherwise the position is stored through
		// setSymbolPosition, so it is marked changed and the text is refreshed.
		Location selfLocation = getSelfLocation();
		if (selfLocation != null) {
			setSymbolPosition(new LatLng(selfLocation.getLatitude(), selfLocation.getLongitude()));
			updateLocationText();
		}
	}

	@Override
	public final void openFullMap(MoveMapObjectFragment fullMapFragment) {
		// The typed name and description are copied into the arguments first, since the full-map
		// fragment gets the bundle and not these views.
		String symbolNameText = nameEditText.getText().toString();
		getArguments().putString(SYMBOL_NAME_ARG, symbolNameText);
		String descriptionText = descriptionEditText.getText().toString();
		getArguments().putString(SYMBOL_DESCRIPTION_ARG, descriptionText);

		// Converts the stored projected position back to degrees for the full map.
		LatLng latLng = MapUtils.mercatorToLatLng(getLatitude(), getLongitude());

		fullMapFragment.setMapObjectInfo(SymbolDialog.class, getArguments(), latLng, TAG);
	}

	/**
	 * Spinner adapter over three parallel arrays indexed by position. The raw type values back
	 * ArrayAdapter's items and count, while the names and icons are used only to draw rows, so all
	 * three arrays must have the same length.
	 */
	public final class SymbolSpinnerAdapter extends ArrayAdapter<String> {
		public Context context;
		public String[] symbolNames;
		public Integer[] symbolIcons;

		public SymbolSpinnerAdapter(Context context, String[] strings, String[] symbolNames, Integer[]
				symbolIcons) {
			super(context, android.R.layout.simple_spinner_item, strings);
			this.context = context;
			this.symbolNames = symbolNames;
			this.symbolIcons = symbolIcons;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			return getRowView(position, parent);
		}

		@Override
		public final View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getRowView(position, parent);
		}

		/**
		 * The closed spinner and its drop-down both use this row; convertView is not reused, so
		 * each call inflates a fresh row.
		 */
		public final View getRowView(int position, ViewGroup parent) {
			View rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.spinner_image_and_text_row, parent, false);

			// Find the TextView and set the text
			TextView tv = ((TextView) rowView.findViewById(R.id.spinnerTextView));
			tv.setText(symbolNames[position]);

			ImageView symbolIconView = (ImageView) rowView.findViewById(R.id.spinnerImageView);
			symbolIconView.setImageResource(symbolIcons[position]);
			// Adjusting view bounds keeps the icon's aspect ratio while capping it at
			// ICON_MAX_SIZE in both directions.
			symbolIconView.setAdjustViewBounds(true);
			symbolIconView.setMaxWidth(MapStyleConfig.ICON_MAX_SIZE);
			symbolIconView.setMaxHeight(MapStyleConfig.ICON_MAX_SIZE);

			return rowView;
		}
	}

	/**
	 * The type spinner is shown from the start only in edit mode, as updateViewsForMode later
	 * keeps it, so it never flashes up in a read-only dialog.
	 */
	public final void setSymbolSpinnerState() {
		View spinner = view.findViewById(R.id.dialog_symbol_spinner);
		if (spinner != null) {
			spinner.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Read-only mode shows the icon and title, and edit mode shows the inputs and spinner. The
	 * add-photo button goes INVISIBLE rather than GONE, so it keeps its space. Move and delete
	 * appear only when editing an existing symbol: UPDATE_INPUT in edit mode shows them, and
	 * CREATE_INPUT never does.
	 */
	public final void updateViewsForMode(boolean editMode) {
		addPhotoButton.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
		iconAndTitleContainer.setVisibility(editMode ? View.GONE : View.VISIBLE);
		if (symbolSpinner != null) {
			symbolSpinner.setVisibility(editMode ? View.VISIBLE : View.GONE);
		}
		nameEditText.setVisibility(editMode ? View.VISIBLE : View.GONE);
		descriptionEditText.setVisibility(editMode ? View.VISIBLE : View.GONE);

		if (moveButton != null && deleteButton != null) {
			boolean showButtons = editMode && getEventType() != SymbolEvent.EventType.CREATE_INPUT;
			moveButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
			deleteButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Labels the positive button Save in edit mode and Edit otherwise. The AlertDialog may not
	 * exist yet, and the button's enabled and activated state is re-evaluated either way.
	 */
	public static void updateSaveEditLabel(SymbolDialog dialog, boolean editMode) {
		AlertDialog alertDialog = (AlertDialog) dialog.getDialog();
		if (alertDialog != null) {
			Button saveBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			int text = editMode ? R.string.save_button : R.string.edit_button;
			saveBtn.setText(dialog.typefaceHelper.getString(text));
		}
		dialog.updatePositiveButton();
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_symbol, null);
		// view must be set before setSymbolSpinnerState, which looks the spinner up in it.
		view = v;
		setSymbolSpinnerState();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setView(v)
				.setTitle(getString(R.string.map_context_menu_symbol))
				.setPositiveButton(R.string.save_button, new NoOpClickListener())
				.setNegativeButton(R.string.cancel_button, new DismissClickListener());
		Dialog dialog = builder.create();
		dialog.setOnShowListener(new SymbolDialogShowListener(this));

		scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
		keyboardScroller = new KeyboardAwareScroller(getActivity(), scrollView);

		int width = getResources().getInteger(R.integer.symbol_photo_width);
		int height = getResources().getInteger(R.integer.symbol_photo_height);
		photoHelper = new LocationProvider(width, height);

		symbolPhotoView = (ImageView) v.findViewById(R.id.symbol_photo_image_view);
		addPhotoButton = (ImageButton) v.findViewById(R.id.add_photo_button);

		symbolPhotoView.setOnLongClickListener(new MapObjectPhotoLongClickListener(this));
		addPhotoButton.setOnClickListener(new MapObjectPhotoPopupListener(this));

		// symbolPhotoView must be found first; the preview is built from the arguments alone.
		updatePhotoPreview();

		iconAndTitleContainer = (ViewGroup) v.findViewById(R.id.icon_and_title_container);
		symbolIconView = (ImageView) v.findViewById(R.id.symbol_icon_image_view);
		symbolTitleView = (TextView) v.findViewById(R.id.symbol_title_text_view);
		// For an existing symbol, the icon and title come from resources named after the
		// lower-cased type via getSymbolIconName; a missing string resource falls back to that
		// name itself.
		if (getEventType() == SymbolEvent.EventType.UPDATE_INPUT && getSymbolType() != null) {
			String packageName = EasyhuntApp.appContext.getPackageName();
			String symbolName = MapUtils.getSymbolIconName(getSymbolType().toLowerCase());
			int symbolIcon = getResources().getIdentifier(symbolName, "drawable", packageName);
			int symbolTitle = getResources().getIdentifier(symbolName, "string", packageName);
			String symbolTitleText = symbolTitle != 0 ? getString(symbolTitle) : symbolName;

			symbolIconView.setImageResource(symbolIcon);
			symbolTitleView.setText(symbolTitleText);
		}

		symbolSpinner = (Spinner) v.findViewById(R.id.dialog_symbol_spinner);

		String packageName = EasyhuntApp.appContext.getPackageName();

		// The spinner's layout-provided adapter supplies the raw type values, so the layout must
		// give the spinner entries. Each value is mapped to a translated title and an icon the
		// same way as above, and then the adapter is replaced.
		Adapter adapter = symbolSpinner.getAdapter();
		int count = adapter.getCount();
		String[] symbolValues = new String[count];
		String[] symbolNames = new String[count];
		Integer[] symbolIcons = new Integer[count];

		for (int i = 0; i < count; i++) {
			Object item = adapter.getItem(i);
			symbolValues[i] = item.toString();
			String symbolName = MapUtils.getSymbolIconName(item.toString());
			int symbolTitleId = getResources().getIdentifier(symbolName, "string", packageName);
			symbolNames[i] = symbolTitleId != 0 ? getString(symbolTitleId) : symbolName;
			symbolIcons[i] = getResources().getIdentifier(symbolName, "drawable", packageName);
		}
		for (int i = 0; i < symbolNames.length; i++) symbolNames[i] = typefaceHelper.translate(symbolNames[i]);

		SymbolSpinnerAdapter symbolSpinnerAdapter = new SymbolSpinnerAdapter(getContext(), symbolValues, symbolNames, symbolIcons);
		symbolSpinner.setAdapter(symbolSpinnerAdapter);
		symbolSpinner.setOnItemSelectedListener(new SymbolTypeSelectedListener(this));

		// The stored type is compared with each upper-cased item; with no match the spinner keeps
		// its default selection.
		if (getEventType() == SymbolEvent.EventType.UPDATE_INPUT) {
			String symbolType = getSymbolType();
			Adapter symbolAdapter = symbolSpinner.getAdapter();
			for (int i = 0; i < symbolAdapter.getCount(); i++) {
				if (symbolAdapter.getItem(i).toString().toUpperCase().equals(symbolType)) {
					symbolSpinner.setSelection(i);
					break;
				}
			}
		}

		nameTextView = (TextView) v.findViewById(R.id.nameTextView);
		nameEditText = (EditText) v.findViewById(R.id.nameEditText);
		descriptionTextView = (TextView) v.findViewById(R.id.descriptionTextView);
		descriptionEditText = (EditText) v.findViewById(R.id.descriptionEditText);

		// Both the read-only and the editable field get the value; an empty value leaves the
		// layout text.
		if (!TextUtils.isEmpty(getSymbolName())) {
			nameTextView.setText(getSymbolName());
			nameEditText.setText(getSymbolName());
		}

		if (!TextUtils.isEmpty(getDescription())) {
			descriptionTextView.setText(getDescription());
			descriptionEditText.setText(getDescription());
		}

		gpsValueView = (TextView) v.findViewById(R.id.gpsValueTextView);
		distanceValueView = (TextView) v.findViewById(R.id.distanceValueTextView);

		// Needs gpsValueView and distanceValueView, found just above.
		updateLocationText();

		moveButton = (Button) v.findViewById(R.id.moveButton);
		moveButton.setOnClickListener(new MoveObjectClickListener(this));
		deleteButton = (Button) v.findViewById(R.id.deleteButton);
		// A symbol being created has nothing to delete, so the delete button is hidden and gets no
		// listener.
		if (getEventType() == SymbolEvent.EventType.CREATE_INPUT) {
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			deleteButton.setOnClickListener(new RemoveMapObjectClickListener(this));
		}
		if (deleteButton != null) {
			deleteButton.setActivated(isOnline());
		}

		// Applied last, after every view it touches has been found.
		updateViewsForMode(isEditMode());

		return dialog;
	}

	/**
	 * Converts the stored projected position to degrees, then formats the coordinates and, only
	 * when a self location exists, the distance to it; otherwise the distance text is empty. Once
	 * the position has changed, the coordinates are drawn orange.
	 */
	public final void updateLocationText() {
		double latitude = getLatitude();
		double longitude = getLongitude();
		LatLng latLng = MapUtils.mercatorToLatLng(latitude, longitude);
		latitude = latLng.getLatitude();
		longitude = latLng.getLongitude();

		String distance = "";
		Location selfLocation = getSelfLocation();
		if (selfLocation != null) {
			distance = LocationFormatUtils.formatDistanceBetween(latitude, longitude,
					selfLocation.getLatitude(), selfLocation.getLongitude());
		}
		String location = LocationFormatUtils.formatCoordinates(latitude, longitude);

		gpsValueView.setText(location);
		distanceValueView.setText(distance);

		if (getArguments().getBoolean(SYMBOL_POSITION_CHANGED_ARG, false)) {
			gpsValueView.setTextColor(ColorUtils.getColor(R.color.orange));
		}
	}
}
