/*
 * Shows a dialog form for creating or editing one hunting report item: a shot game, an observation
 * or a not-found game, with its animal, count, tines, weight, hunter, dog, stand, direction, time,
 * location, comment and image. The arguments decide where the result goes. With both a report id
 * and an item id, the item is saved to the server. With only a report id, it is created on the
 * server. Otherwise the collected item goes back as JSON to the target fragment through
 * onActivityResult. A presenter built in onCreate holds the fetched item, the dog list and the
 * pending server callbacks, and this class reads and replaces those fields directly.
 * showReportItem fills the widgets from an item, and collectReportItem reads them back into a new
 * one.
 */
package com.application.hunting.team.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.EHCommonActivity;
import com.application.hunting.activities.MapActivity;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportDog;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.EHSpinnerWithSearchingDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.events.reports.HuntingReportEvents;
import com.application.hunting.map.move_object.MoveMapObjectFragment;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;
import com.application.hunting.ui.FragmentUtils;
import com.application.hunting.utils.ui.DialogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.squareup.picasso.Picasso;

import app.dialogs.BaseDialogFragment;
import api.callback.DeleteReportItemCallback;
import api.callback.EasyhuntRepository;
import di.ServiceLocator;
import reportevents.ReportItemChangedEvent;
import reportevents.SaveReportItemEvent;
import app.helpers.ColorUtils;
import app.helpers.JsonParser;
import app.helpers.ToolbarMenuUtils;
import com.google.gson.Gson;
import mapmove.MapActivityMoveObjectFragment;
import app.map.util.MapStyleConfig;
import app.map.util.MapUtils;
import media.LocationProvider;
import app.model.ShootObservation;
import app.hunting.query.HuntingQueries;
import w5.ReportItemCreateCallback;
import w5.ReportItemListCallback;
import w5.ReportItemMenuListener;
import w5.ReportItemRemoveCallback;
import w5.ReportItemSaveCallback;
import w5.ReportItemToolbarListener;
import w5.ReportItemTypeSpinnerListener;
import w5.ReportItemChatSendCallback;
import resources.ResourceProvider;
import app.prefs.SecureTokenStore;
import app.prefs.Prefs;
import contracts.HuntingReportItemCreateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class HuntingReportItemCreateFragment extends BaseDialogFragment implements HuntingReportItemCreateView, FragmentUtils.BackRequestListener {

    public static final String CLASS_NAME = HuntingReportItemCreateFragment.class.getName();
    /**
     * Intent extra key for the Gson JSON of the collected item, sent to the target fragment with
     * result codes 3001 and 3002.
     */
    public static final String REPORT_ITEM_EXTRA = HuntingReportItemCreateFragment.class.getCanonicalName() + ".EXTRA_REPORT_ITEM";
    /**
     * Intent extra key for the creatingId of a local item that is sent back with result code 3003
     * when the item is removed.
     */
    public static final String ITEM_CREATE_ID_EXTRA = HuntingReportItemCreateFragment.class.getCanonicalName() + ".EXTRA_ITEM_CREATE_ID";

    /**
     * When this key is present, getReportItem decodes its JSON value, and the screen then edits
     * that local item instead of working with server ids.
     */
    private static final String REPORT_ITEM_ARG = "REPORT_ITEM_ARG";
    private static final String REPORT_ID_ARG = "REPORT_ID_ARG";
    private static final String REPORT_ITEM_ID_ARG = "REPORT_ITEM_ID_ARG";
    /**
     * Holds a LatLng as Gson JSON; onCreate decodes it and passes it to the presenter as the
     * starting location.
     */
    private static final String LOCATION_ARG = "LOCATION_ARG";
    /**
     * When this text is absent or empty, the appbar is hidden and the host options menu supplies
     * the save action; otherwise the fragment's own toolbar shows a save item labelled with this
     * text.
     */
    private static final String ACTION_DONE_TEXT_ARG = "ACTION_DONE_TEXT_ARG";

    @BindView(com.application.hunting.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(com.application.hunting.R.id.appbar)
    public AppBarLayout appbar;
    /**
     * Stored by onCreateOptionsMenu so that updateControls can re-run onPrepareOptionsMenu; it
     * stays null while no options menu has been created.
     */
    public Menu menu;

    @BindView(com.application.hunting.R.id.game_button)
    public ImageButton gameButton;
    @BindView(com.application.hunting.R.id.hunter_button)
    public ImageButton hunterButton;
    @BindView(com.application.hunting.R.id.stand_button)
    public ImageButton standButton;
    @BindView(com.application.hunting.R.id.dog_button)
    public ImageButton dogButton;
    @BindView(com.application.hunting.R.id.time_value)
    public EditText time;
    @BindView(com.application.hunting.R.id.location_value)
    public Button location;

    @BindView(com.application.hunting.R.id.number_value)
    public EditText number;
    @BindView(com.application.hunting.R.id.number_of_tines_value)
    public EditText numberOfTines;
    @BindView(com.application.hunting.R.id.number_of_tines_layout)
    public LinearLayout numberOfTinesLayout;
    @BindView(com.application.hunting.R.id.weight_layout)
    public LinearLayout weightLayout;
    @BindView(com.application.hunting.R.id.weight_value)
    public EditText weight;
    @BindView(com.application.hunting.R.id.game_value)
    public TextView game;
    @BindView(com.application.hunting.R.id.hunter_value)
    public EditText hunter;
    @BindView(com.application.hunting.R.id.stand_value)
    public EditText stand;
    @BindView(com.application.hunting.R.id.dog_value)
    public EditText dog;
    @BindView(com.application.hunting.R.id.type_value)
    public Spinner gameType;
    @BindView(com.application.hunting.R.id.direction_value)
    public Spinner direction;
    @BindView(com.application.hunting.R.id.comment_value)
    public EditText comment;
    @BindView(com.application.hunting.R.id.image_button_value)
    public ImageButton newImageButton;
    @BindView(com.application.hunting.R.id.remove_image)
    public Button removeImageButton;
    @BindView(com.application.hunting.R.id.remove_report_item_button)
    public Button removeItemButton;

    public Unbinder unbinder;
    /**
     * Created in onViewCreated; onActivityResult hands it the picked or captured image and then
     * reads its imageUri.
     */
    public LocationProvider imagePicker;
    /**
     * The newly picked image, if any; collectReportItem sets imageUriString only when this is
     * non-null, and remove_image resets it.
     */
    public Uri imageUri = null;

    /**
     * Hold the values from MapUtils.latitudeToY and longitudeToX, or the parsed lat and lon
     * strings of a loaded item; a 0.0 on either axis makes the location count as unset.
     */
    public double latitude;
    public double longitude;

    public HuntingReportHelper reportHelper = HuntingReportHelper.getInstance();
    /**
     * Set by the game picker, and by showReportItem when an item id is present; collectReportItem
     * takes its code in preference to any stored code.
     */
    public EHAnimal selectedAnimal = null;

    public HuntingReportItemCreatePresenter presenter;
    public JsonParser gson = new JsonParser();

    public ResourceProvider sessionHolder = ResourceProvider.getInstance();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, which is
     * why setup data travels in the arguments built by newInstance.
     */
    public HuntingReportItemCreateFragment() {
        ServiceLocator.getComponent();
    }

    /**
     * Each null parameter leaves its key out, and the getters read a missing key back as null. For
     * example, newInstance(null, 42L, null) gives getReportId() = 42 and getReportItemId() = null,
     * so save takes the server create path.
     */
    public static HuntingReportItemCreateFragment newInstance(Long reportItemId, Long reportId,
            LatLng location) {
        HuntingReportItemCreateFragment fragment = new HuntingReportItemCreateFragment();
        Bundle args = new Bundle();
        args.remove(REPORT_ITEM_ARG);

        if (reportItemId != null) {
            args.putLong(REPORT_ITEM_ID_ARG, reportItemId);
        } else {
            args.remove(REPORT_ITEM_ID_ARG);
        }

        if (reportId != null) {
            args.putLong(REPORT_ID_ARG, reportId);
        } else {
            args.remove(REPORT_ID_ARG);
        }

        if (location != null) {
            // Stored as JSON and decoded in onCreate with JsonParser into the same LatLng class.
            args.putString(LOCATION_ARG, new Gson().toJson(location));
        } else {
            args.remove(LOCATION_ARG);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled picker, leave the current image
     * unchanged. Both request codes then store the picker's uri, preview it and show the remove
     * button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 8101: image chosen from the gallery, 8102: image taken with the camera
        if (requestCode == 8101) {
            // The picker must receive the gallery uri first, because imageUri is read from the
            // picker afterwards and not from the intent.
            imagePicker.onImagePicked(data.getData());

            imageUri = imagePicker.imageUri;
            newImageButton.setImageURI(imageUri);
            removeImageButton.setVisibility(View.VISIBLE);
        } else if (requestCode == 8102) {

            // A camera result carries no uri in the intent here; the picker supplies its own
            // imageUri after onPhotoCaptured.
            imagePicker.onPhotoCaptured();
            imageUri = imagePicker.imageUri;
            newImageButton.setImageURI(imageUri);
            removeImageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDogPicker() {
        showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType.DOG);
    }

    @Override
    public void showToast(int textResId) {
        showErrorText(getString(textResId));
    }

    @Override
    public void close() {
        dismiss();
    }

    /**
     * Back closes the screen like the back button of the layout; nothing is saved.
     */
    @Override
    public void onBackRequested() {
        close();
    }

    /**
     * Refreshes every control whose state depends on isOnline(): the options-menu save item, the
     * toolbar save item, the remove button and the dog button.
     */
    @Override
    public void updateControls() {
        if (menu != null ) {
            onPrepareOptionsMenu(menu);
        }
        updateToolbarSaveAction();

        removeItemButton.setEnabled(isOnline());
        removeItemButton.setActivated(isOnline());
        updateDogButtonState();
    }


    /**
     * Dogs can be picked while online or once presenter.dogs has been loaded. Otherwise the button
     * is disabled and its icon is tinted medium light gray. mutate() keeps the tint from spreading
     * to other views that share the drawable, and a null filter removes an earlier tint.
     */
    public void updateDogButtonState() {
        boolean dogsAvailable = isOnline() || presenter.dogs != null;
        PorterDuffColorFilter dimmedComponent = dogsAvailable ? null : new PorterDuffColorFilter(ColorUtils.getColor(com.application.hunting.R.color.medium_light_gray), PorterDuff.Mode.SRC_IN);

        dogButton.setEnabled(dogsAvailable);
        dogButton.setActivated(dogsAvailable);
        dogButton.getDrawable().mutate().setColorFilter(dimmedComponent);
    }

    @Override
    public void showErrorText(String errorText) {
        // When the fragment is detached there is no context, and the error is dropped without a
        // dialog.
        Context context = getContext();
        if (context != null) {
            DialogUtils.showErrorDialog(context, getString(com.application.hunting.R.string.error_generic_title), errorText);
        }
    }

    public void updateToolbarSaveAction() {
        // The toolbar is null until ButterKnife binds the views in onViewCreated.
        if (toolbar != null) {
            ToolbarMenuUtils.updateToolbarItem(toolbar, com.application.hunting.R.id.action_save, true, isOnline(),
                    com.application.hunting.R.color.white, com.application.hunting.R.color.dark_gray);
        }
    }

    /**
     * The move-map dialog is removed even when newLocation is null, so a cancelled move still
     * closes it while keeping the previous coordinates. A picked point is stored in the converted
     * form, and the button shows those converted values separated by a space.
     */
    public void setNewLocation(LatLng newLocation) {
        FragmentManager fragmentManager =  getActivity().getSupportFragmentManager();
        String fragmentTag = MoveMapObjectFragment.TAG;
        DialogUtils.removeDialog(fragmentManager, fragmentTag);

        if (newLocation != null) {
            latitude = MapUtils.latitudeToY(newLocation.getLatitude());
            longitude = MapUtils.longitudeToX(newLocation.getLongitude());

            location.setText(String.format("%s %s", String.valueOf(latitude), String.valueOf(longitude)));
        }
    }

    public void showMoveMapDialog(MoveMapObjectFragment moveMapFragment, String fragmentTag,
            LatLng location) {
        // Nothing is shown while the fragment has no activity.
        if (getActivity() != null) {
            moveMapFragment.setMapObjectInfo(HuntingReportItemCreateFragment.class, null, location, null);
            DialogUtils.showDialogFragment(getActivity().getSupportFragmentManager(), moveMapFragment, fragmentTag);
        }
    }

    /**
     * The save action picks its path from the arguments: server update with both ids, server
     * create with only a report id, and otherwise a local result to the target fragment. It
     * returns true for save even when no branch could act, for example before the stored item has
     * loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Long itemId = getReportItemId();
        Long reportId = getReportId();
        EHHuntingReportItem reportItem = getReportItem();

        switch (item.getItemId()) {
            case com.application.hunting.R.id.action_save: {
                if (reportId != null && itemId != null) {
                    // A stored item is saved only once it has arrived from the server.
                    if (presenter.isViewAttached() && presenter.reportItem != null) {
                        EHHuntingReportItem huntingReportItem = presenter.view.collectReportItem();
                        // The collected item takes the id of the item the presenter loaded, so the
                        // update goes to that server record.
                        huntingReportItem.setId(presenter.reportItem.getId());

                        // Any pending save is cancelled before the new callback is stored in
                        // presenter.saveCallback, so only the latest save is tracked.
                        EasyhuntRepository.CancelableCallback saveCallback = presenter.saveCallback;
                        if (saveCallback != null) {
                            saveCallback.cancel();
                        }
                        presenter.saveCallback = new ReportItemSaveCallback(presenter, huntingReportItem);
                        presenter.onShowLoading();

                        // The image travels as a Uri next to the item. When no new image was
                        // picked, null is passed.
                        String imageUriString = huntingReportItem.getImageUriString();
                        presenter.apiService.saveReportItem(huntingReportItem.getReportId(), huntingReportItem,
                                imageUriString != null ? Uri.parse(imageUriString) : null, Boolean.FALSE,
                                presenter.saveCallback);
                    }
                } else if (reportId != null && itemId == null) {
                    if (presenter.isViewAttached()) {
                        EHHuntingReportItem huntingReportItem = presenter.view.collectReportItem();

                        // Same cancel-then-replace order as the save path, using
                        // presenter.createCallback.
                        EasyhuntRepository.CancelableCallback createCallback = presenter.createCallback;
                        if (createCallback != null) {
                            createCallback.cancel();
                        }
                        presenter.createCallback = new ReportItemCreateCallback(presenter, huntingReportItem);
                        presenter.onShowLoading();

                        String imageUriString = huntingReportItem.getImageUriString();
                        presenter.apiService.createReportItem(huntingReportItem.getReportId(), huntingReportItem,
                                imageUriString != null ? Uri.parse(imageUriString) : null, presenter.createCallback);
                    }
                } else if (getTargetFragment() != null) {
                    // Reached when there is no report id. When only an item id is given and no
                    // item argument, neither result code is sent, although ReportItemChangedEvent
                    // is still posted.
                    EHHuntingReportItem changedItem = collectReportItem();

                    Intent data = new Intent();
                    data.putExtra(REPORT_ITEM_EXTRA, new Gson().toJson(changedItem));

                    // 3002: edited item, 3001: new item
                    if (reportItem != null) {
                        getTargetFragment().onActivityResult(3002, Activity.RESULT_OK, data);
                    } else if (reportId == null && itemId == null && reportItem == null) {
                        getTargetFragment().onActivityResult(3001, Activity.RESULT_OK, data);
                    }

                    EasyhuntApp.eventBus.post(new ReportItemChangedEvent());
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The selection callback writes the chosen entity's name into the matching field. Only the
     * game choice is kept as an object, in selectedAnimal, and it also toggles the tines row.
     */
    public void showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType type) {
        EHSpinnerWithSearchingDialog dialog = new EHSpinnerWithSearchingDialog((Object entity, EHSpinnerWithSearchingDialog.SpinnerType spinnerType) -> {
            switch (spinnerType) {
                case GAME: {
                    selectedAnimal = (EHAnimal) entity;
                    // The tines row is shown only for animals the helper marks as huntable, and is
                    // hidden again when a different animal is chosen.
                    if (reportHelper.isHuntableAnimal(selectedAnimal.getCode())) {
                        numberOfTinesLayout.setVisibility(View.VISIBLE);
                    } else {
                        numberOfTinesLayout.setVisibility(View.GONE);
                    }
                    game.setText(selectedAnimal.getName());
                }
                break;
                case USER: {
                    EHUser user = (EHUser) entity;
                    hunter.setText(user.getFullName());
                }
                break;
                case DOG: {
                    EHDog dog = (EHDog) entity;
                    this.dog.setText(dog.getName());
                }
                break;
                case STAND: {
                    EHStand stand = (EHStand) entity;
                    this.stand.setText(stand.getStandTitle());
                }
                break;
            }
        });

        // For a stored report, the report's own dogs come first in the list, followed by the team
        // dogs in presenter.dogs. presenter.dogs must already be loaded here, which the dog button
        // makes sure of before opening the picker.
        if (type == EHSpinnerWithSearchingDialog.SpinnerType.DOG) {
            Long reportId = getReportId();
            if (reportId != null) {
                EHHuntingReport report = HuntingQueries.findHuntingReportById(reportId);

                List<EHDog> dogs = new ArrayList<>();
                if (report != null) {
                    List<EHHuntingReportDog> reportDogs = report.getDogsWithoutId();
                    for (EHHuntingReportDog reportDog : reportDogs) {
                        // Only the name is filled in, which is all the DOG callback reads when it
                        // writes dog.setText.
                        dogs.add(new EHDog(null, reportDog.getName(), null, null, null, null,
                                null, null, null, null, null, null, null));
                    }
                }

                dogs.addAll(presenter.dogs);
                dialog.dogs = dogs;
            } else {
                dialog.dogs = presenter.dogs;
            }
        }

        dialog.spinnerType = type;
        dialog.show( getActivity().getSupportFragmentManager(), EHSpinnerWithSearchingDialog.TAG);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Works on the host activity's toolbar, not the fragment's own; when the host is not an
        // EHCommonActivity, the helper receives null.
        Toolbar toolbar = getActivity() instanceof EHCommonActivity ? ((EHCommonActivity) getActivity()).getToolbar() : null;
        ToolbarMenuUtils.updateToolbarItemDefaults(toolbar, com.application.hunting.R.id.action_save, true, isOnline());
    }

    @Override
    public void onViewCreated(View headerView, Bundle savedInstanceState) {
        // Binding comes first, so the view fields exist before the presenter is told the view is
        // ready.
        unbinder = ButterKnife.bind(this, headerView);
        presenter.setViewIsReady();

        // Pairs with onCreate: an empty done text hides the appbar and turns on the host options
        // menu instead.
        if (TextUtils.isEmpty(getActionDoneText())) {
            appbar.setVisibility(View.GONE);
        } else {
            toolbar.inflateMenu(com.application.hunting.R.menu.menu_save);

            if (!TextUtils.isEmpty(getActionDoneText())) {
                // The save item's view is relabelled with the done text only when that view is a
                // TextView.
                View deleteBtn = toolbar.findViewById(com.application.hunting.R.id.action_save);
                if (deleteBtn instanceof TextView) {
                    ((TextView) deleteBtn).setText(getActionDoneText());
                }
            }

            updateToolbarSaveAction();
            toolbar.setOnMenuItemClickListener(new ReportItemToolbarListener(this));
        }

        int photoWidth = getResources().getInteger(com.application.hunting.R.integer.stand_photo_width);
        int photoHeight = getResources().getInteger(com.application.hunting.R.integer.stand_photo_height);

        // The stand photo size from integer resources is passed to the picker for images chosen
        // here.
        imagePicker = new LocationProvider(photoWidth, photoHeight);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user, the host action bar is turned on and the
        // item title is set.
        if (getUserVisibleHint()) {
            if (getActivity() instanceof EHCommonActivity) {
                ((EHCommonActivity) getActivity()).toggleActionBar(true);
            }

            setActionBarTitle(getString(com.application.hunting.R.string.hunting_item_title));
        }
    }

    @OnClick({com.application.hunting.R.id.back_image_button, com.application.hunting.R.id.dog_button, com.application.hunting.R.id.game_button,
            com.application.hunting.R.id.hunter_button,
            com.application.hunting.R.id.stand_button, com.application.hunting.R.id.image_button_value, com.application.hunting.R.id.location_value,
            com.application.hunting.R.id.remove_report_item_button, com.application.hunting.R.id.remove_image})
    public void onButtonClick(View v) {

        // Any view id not listed in @OnClick reaches default and throws IllegalStateException.
        switch (v.getId()) {
            case com.application.hunting.R.id.back_image_button:
                close();
                break;
            case com.application.hunting.R.id.dog_button:
                // With no dog list yet, the team dogs are fetched for Prefs.getTeamId() behind the
                // loading indicator, after any earlier fetch is cancelled. The picker opens
                // directly only once presenter.dogs is non-null.
                if (presenter.dogs == null) {
                    EasyhuntRepository.CancelableCallback dogsCallback = presenter.dogsCallback;
                    if (dogsCallback != null) {
                        dogsCallback.cancel();
                    }
                    presenter.dogsCallback = new ReportItemListCallback(presenter);
                    presenter.onShowLoading();
                    EasyhuntApp.repository.fetchDogsForTeam(Prefs.getTeamId(), presenter.dogsCallback);
                } else {
                    showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType.DOG);
                }

                break;
            case com.application.hunting.R.id.game_button:
                showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType.GAME);
                break;
            case com.application.hunting.R.id.hunter_button:
                showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType.USER);
                break;
            case com.application.hunting.R.id.stand_button:
                showSpinnerDialog(EHSpinnerWithSearchingDialog.SpinnerType.STAND);
                break;
            case com.application.hunting.R.id.image_button_value:

                if (getContext() != null) {
                    // The popup is anchored to the image button, its titles are translated through
                    // typefaceHelper, and choosing an entry is handled by ReportItemMenuListener.
                    PopupMenu popupMenu = new PopupMenu(getContext(), newImageButton);
                    popupMenu.inflate(com.application.hunting.R.menu.menu_get_photo);
                    popupMenu.setOnMenuItemClickListener(new ReportItemMenuListener(this));
                    typefaceHelper.translateMenu(popupMenu.getMenu());
                    popupMenu.show();
                }

                break;

            case com.application.hunting.R.id.location_value:
                EHHuntingReportItem reportItem = presenter.reportItem;
                // Mapbox is initialised with the stored token before a map dialog is created. The
                // token is null when none is stored.
                String accessToken = SecureTokenStore.INSTANCE.getString2("MAPBOX_ACCESS_TOKEN", null);
                Mapbox.getInstance(getContext(), accessToken);

                LatLng location = null;
                // The start point is chosen in order: a location picked in this screen, then the
                // stored item's coordinates once it has arrived, then the last known device
                // location. It stays null when none of these exists.
                if (latitude != 0.0 && longitude != 0.0) {
                    location = MapUtils.mercatorToLatLng(latitude, longitude);
                } else if (reportItem != null && !TextUtils.isEmpty(reportItem.getLat()) && !TextUtils.isEmpty(reportItem.getLon())
                        && Double.parseDouble(reportItem.getLat()) != 0.0 && Double.parseDouble(reportItem.getLon()) != 0.0) {
                    location = MapUtils.mercatorToLatLng(Double.parseDouble(reportItem.getLat()),
                            Double.parseDouble(reportItem.getLon()));
                } else {
                    Location currentLocation = MapStyleConfig.locationHolder.getLastLocation();
                    if (currentLocation != null) {
                        location = new LatLng(currentLocation);
                    }
                }

                // Inside MapActivity the form view is hidden while the map move dialog is open,
                // and onEventMainThread shows it again when ReportItemPositionWasChanged arrives.
                if (getActivity() instanceof MapActivity) {
                    showMoveMapDialog(new MapActivityMoveObjectFragment(), MapActivityMoveObjectFragment.TAG, location);

                    View rootView = getView();
                    if (rootView != null) {
                        rootView.setVisibility(View.GONE);
                    }
                } else {
                    showMoveMapDialog(new MoveMapObjectFragment(), MoveMapObjectFragment.TAG,
                            location);
                }
                break;
            case com.application.hunting.R.id.remove_report_item_button:
                // A local item from the arguments is removed at once by returning its creatingId
                // to the target fragment, which must be set. Server items go through the
                // confirmation dialog instead.
                EHHuntingReportItem existingItem = getReportItem();

                if (existingItem != null) {
                    Intent data = new Intent();
                    data.putExtra(ITEM_CREATE_ID_EXTRA, existingItem.getCreatingId());
                    // 3003: removed item
                    getTargetFragment().onActivityResult(3003, Activity.RESULT_OK, data);

                    EasyhuntApp.eventBus.post(new ReportItemChangedEvent());
                } else {
                    Long reportItemId = getReportItemId();
                    Long teamId = getReportId();

                    // Confirmation is offered only when both the report id and the item id are
                    // present; with either missing, the click does nothing.
                    if (teamId != null && reportItemId != null) {
                        if (presenter.isViewAttached()) {
                            presenter.view.showDeleteConfirmation();
                        }
                    }
                }
                break;
            case com.application.hunting.R.id.remove_image:
                // Only the local image choice is cleared, and the placeholder icon is restored.
                imageUri = null;
                newImageButton.setImageResource(com.application.hunting.R.drawable.select_photo);
                removeImageButton.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host options menu is used only when there is no done text, matching the toolbar
        // setup in onViewCreated.
        setHasOptionsMenu(TextUtils.isEmpty(getActionDoneText()));

        EHHuntingReportItem reportItem = getReportItem();

        // An item in the arguments builds the presenter from that item. Otherwise the presenter
        // gets the report id, the item id and the optional starting location, any of which can be
        // null.
        if (reportItem != null) {
            presenter = new HuntingReportItemCreatePresenter(reportItem);
        } else {
            Long itemId = getReportItemId();
            Long reportId = getReportId();

            LatLng selectedLocation = null;
            if (getSafeArguments().containsKey(LOCATION_ARG)) {
                selectedLocation = gson.fromJson(getSafeArguments().getString(LOCATION_ARG), LatLng.class);
            }
            presenter = new HuntingReportItemCreatePresenter(reportId, itemId, selectedLocation);
        }
        // The presenter is attached with this fragment's lifecycle before the view exists;
        // onViewCreated later calls setViewIsReady.
        presenter.attach(this, getLifecycle());

        // Registered here and unregistered in onDestroy, so ReportItemPositionWasChanged events
        // reach onEventMainThread for the fragment's whole lifetime.
        EasyhuntApp.eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EasyhuntApp.eventBus.unregister(this);
        // The unbinder was set in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.application.hunting.R.layout.fragment_hunting_report_item_create, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The save item is inflated into the host menu and translated, and the menu is kept for
        // later refreshes.
        inflater.inflate(com.application.hunting.R.menu.menu_save, menu);
        typefaceHelper.translateMenu(menu);
        this.menu = menu;
    }

    @Override
    public EHHuntingReportItem collectReportItem() {
        final Long reportItemId = getReportItemId();
        final Long reportId = getReportId();

        final EHHuntingReportItem existingItem = getReportItem();

        EHHuntingReportItem reportItem = new EHHuntingReportItem();
        // A stored item opened from the editor has no report id in the arguments but keeps its own.
        reportItem.setReportId(reportId == null && existingItem != null ? existingItem.getReportId() : reportId);
        // A local item keeps its own id; otherwise the id argument is used, which stays null for
        // new items.
        reportItem.setId(existingItem != null ? existingItem.getId() : reportItemId);

        // The animal code is chosen in this order: the animal picked in this screen, the local
        // item's code, then the first stored animal for a new item. A server item with nothing
        // picked here leaves the code unset.
        if (selectedAnimal != null) {
            reportItem.setAnimalCode(selectedAnimal.getCode());

        } else if (existingItem != null) {
            reportItem.setAnimalCode(existingItem.getAnimalCode());

        } else if (reportItemId == null) {
            EHAnimal firstAnimal = HuntingQueries.findFirstAnimal();
            reportItem.setAnimalCode(firstAnimal.getCode());
        }

        // The spinner position is compared with the enum ordinals, and the order of labels in
        // showReportItem must match them. Any other position, including -1 when nothing is
        // selected, is stored as SHOOTING.
        int typePosition = gameType.getSelectedItemPosition();
        reportItem.setType(typePosition == HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED.ordinal()
                ? "OBSERVATION"
                : typePosition == HuntingReportHelper.ReportItemType.HUNT_ITEM_NOT_FOUND_GAME.ordinal()
                ? "NOTFOUND_GAME" : "SHOOTING");
        // The direction position is turned into its stored key by the helper.
        reportItem.setDirection(reportHelper.getDirectionKey(direction.getSelectedItemPosition()));

        // An empty count field is stored as 1; any other text must parse as a long.
        if (number.getText().length() != 0) {
            reportItem.setNum(Long.parseLong(number.getText().toString()));
       } else {
            reportItem.setNum(1L);
        }

        reportItem.setPerson(hunter.getText().toString());
        reportItem.setDog(dog.getText().toString());
        reportItem.setStand(stand.getText().toString());

        String numTinesString = numberOfTines.getText().toString();
        boolean parsable = false;
        // Empty text, text ending in '.' and a lone '-' leave numTines null. Otherwise the text is
        // passed to s.a_2.c with 1 after a leading minus, and with 0 in all other cases.
        if (!android.text.TextUtils.isEmpty(numTinesString) && numTinesString.charAt(numTinesString.length() - 1) != '.') {
            if (numTinesString.charAt(0) == '-') {
                if (numTinesString.length() != 1) {
                    parsable = s.a_2.c(numTinesString, 1);
                }
            } else {
                parsable = s.a_2.c(numTinesString, 0);
            }
        }
        Long numTines = null;
        if (parsable) {
            long parsedTines = 0L;
            // For example, "12" gives 12L, "" gives null and "3." gives null.
            try {
                parsedTines = Long.parseLong(numTinesString);
            } catch (NumberFormatException e) {
                // values that are not whole numbers are stored as 0
            }
            numTines = parsedTines;
        }
        reportItem.setNumTines(numTines);

        // A zero on either axis stores "0.0" for both; for example, latitude 0.0 with longitude
        // 123.4 gives lat "0.0" and lon "0.0".
        if (latitude != 0.0 && longitude != 0.0) {
            reportItem.setLat(String.valueOf(latitude));
            reportItem.setLon(String.valueOf(longitude));
        } else {
            reportItem.setLat("0.0");
            reportItem.setLon("0.0");
        }

        // An empty weight field leaves the weight unset rather than storing an empty string.
        if (weight.getText().length() != 0) {
            reportItem.setWeight(weight.getText().toString());
        }

        reportItem.setTime(time.getText().toString());
        reportItem.setComment(comment.getText().toString());

        if (existingItem != null && existingItem.getCreatingId() != null) {
            reportItem.setCreatingId(existingItem.getCreatingId());
        } else if (reportId == null && reportItemId == null && existingItem == null) {
            // Only fully local items get a creatingId, drawn by nextInt(Integer.MAX_VALUE); an
            // item passed in the arguments keeps its own, and removing it sends this value back
            // under ITEM_CREATE_ID_EXTRA.
            reportItem.setCreatingId(Long.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        }

        if (imageUri != null) {
            reportItem.setImageUriString(imageUri.toString());
        }
        return reportItem;
    }

    @Override
    public void onReportItemSaved(EHHuntingReportItem huntingReportItem) {
        // In MapActivity the saved item is also sent as an observation; elsewhere only
        // SaveReportItemEvent is posted.
        if (getActivity() instanceof MapActivity) {
            EHAnimal animal = HuntingQueries.findAnimalByCode(huntingReportItem.getAnimalCode());
            long timestamp = new Date().getTime() / 1000L;
            ShootObservation observation = new ShootObservation(timestamp, animal.getName(),
                    Float.parseFloat(huntingReportItem.getLat()), Float.parseFloat(huntingReportItem.getLon()),
                    false, huntingReportItem.getId());
            ReportItemChatSendCallback callback = new ReportItemChatSendCallback(presenter, observation);
            EasyhuntApp.repository.sendChatMessage(observation, callback);
        } else {
            EasyhuntApp.eventBus.post(new SaveReportItemEvent());
        }
    }

    @Override
    public void showReportItem(EHHuntingReportItem huntingReportItem) {
        Long reportItemId = getReportItemId();
        Long reportId = getReportId();

        if (reportItemId != null) {
            selectedAnimal = HuntingQueries.findAnimalByCode(huntingReportItem.getAnimalCode());

            if (huntingReportItem.getLat() != null && huntingReportItem.getLat().length() != 0 &&
                huntingReportItem.getLon() != null && huntingReportItem.getLon().length() != 0) {

                latitude = Double.parseDouble(huntingReportItem.getLat());
                longitude = Double.parseDouble(huntingReportItem.getLon());
            }
        }
        HuntingReportHelper.ReportItemType type = huntingReportItem.getItemType();

        // The label order here, shot, observation, not found, is the position order that
        // collectReportItem maps back to type strings.
        List<String> labels = new ArrayList<>();
        labels.add(reportHelper.resourceHelper.getString(com.application.hunting.R.string.shot_game));
        labels.add(reportHelper.resourceHelper.getString(com.application.hunting.R.string.observation));
        labels.add(reportHelper.resourceHelper.getString(com.application.hunting.R.string.not_found_game));
        gameType.setAdapter(new ArrayAdapter<>(getContext(), com.application.hunting.R.layout.spinner_item_view, labels));
        // A stored type is selected only for items with an id or a creatingId, and observations
        // also hide the weight row. New items keep position 0.
        if (presenter.reportItem.getId() != null || presenter.reportItem.getCreatingId() != null) {
            gameType.setSelection(labels.indexOf(reportHelper.getItemTypeLabel(type)));

            if (presenter.reportItem.getItemType() == HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED) {
                weightLayout.setVisibility(View.GONE);
            }
        }

        gameType.setOnItemSelectedListener(new ReportItemTypeSpinnerListener(this));

        String directionKey = huntingReportItem.getDirection();

        List<String> directionLabels = reportHelper.getDirectionLabels();
        direction.setAdapter(new ArrayAdapter<>(getContext(), com.application.hunting.R.layout.spinner_item_view, directionLabels));
        // New items start at the DIRECTION_NONE position. Other items select their direction by
        // finding its resource label in the list; indexOf gives -1 when no label matches.
        if (presenter.reportItem.getId() == null && presenter.reportItem.getCreatingId() == null) {
            direction.setSelection(HuntingReportHelper.ReportItemDirection.DIRECTION_NONE.ordinal());
        } else {
            int directionId = reportHelper.getDirectionResource(directionKey);
            direction.setSelection(directionLabels.indexOf(sessionHolder.getString(directionId)));
        }

        // A true value hides the button: while creating on the server, or for a local item without
        // a creatingId. In all other cases the button is shown and enabled only when online.
        boolean makeRemoveButtonVisible =
            ( reportId != null && reportItemId == null ) ||
            ( reportId == null && reportItemId == null && huntingReportItem.getCreatingId() == null);

        removeItemButton.setVisibility(makeRemoveButtonVisible ? View.GONE : View.VISIBLE);
        removeItemButton.setEnabled(isOnline());
        removeItemButton.setActivated(isOnline());

        EHAnimal animal;

        // Without a stored code, the first stored animal's name is shown; a missing animal leaves
        // the text unchanged.
        if (huntingReportItem.getAnimalCode() != null) {
            animal = HuntingQueries.findAnimalByCode(huntingReportItem.getAnimalCode());
        } else {
            animal = HuntingQueries.findFirstAnimal();
        }
        if (animal != null) {
            game.setText(animal.getName());
        }

        // The tines row is only ever made visible here; it is never hidden.
        if (reportHelper.isHuntableAnimal(huntingReportItem.getAnimalCode())) {
            numberOfTinesLayout.setVisibility(View.VISIBLE);
        }

        if (huntingReportItem.getNum() != null) {
            number.setText(huntingReportItem.getNum().toString());
        }

        if (huntingReportItem.getPerson() != null) {
            hunter.setText(huntingReportItem.getPerson());
        }

        if (huntingReportItem.getDog() != null) {
            dog.setText(huntingReportItem.getDog());
        }

        if (huntingReportItem.getStand() != null) {
            stand.setText(huntingReportItem.getStand());
        } else if (reportItemId == null && huntingReportItem.getLon() != null && huntingReportItem.getLon().length() != 0) {
            Objects.requireNonNull(huntingReportItem.getLat());
        }

        // A tines count of 0 leaves the field empty.
        if (huntingReportItem.getNumTines() != null && huntingReportItem.getNumTines().intValue() != 0) {
            numberOfTines.setText(huntingReportItem.getNumTines().toString());
        }

        // Any non-empty coordinates replace latitude and longitude, and the button shows the raw
        // stored strings.
        if (huntingReportItem.getLon() != null && huntingReportItem.getLon().length() != 0 &&
            huntingReportItem.getLat() != null && huntingReportItem.getLat().length() != 0) {

            latitude = Double.parseDouble(huntingReportItem.getLat());
            longitude = Double.parseDouble(huntingReportItem.getLon());
            location.setText(String.format("%s %s", huntingReportItem.getLat(), huntingReportItem.getLon()));
        }

        if (huntingReportItem.getWeight() != null) {
            weight.setText(huntingReportItem.getWeight());
        }
        if (huntingReportItem.getTime() != null) {
            time.setText(huntingReportItem.getTime());
        }

        if (huntingReportItem.getComment() != null) {
            comment.setText(huntingReportItem.getComment());
        }

        // A local item with an image uri shows that uri. Otherwise a non-empty server URL is
        // loaded with Picasso, and with neither, the placeholder is shown and the remove button is
        // hidden.
        if (huntingReportItem.getCreatingId() != null && huntingReportItem.getImageUriString() != null) {
            newImageButton.setImageURI(Uri.parse(huntingReportItem.getImageUriString()));
            removeImageButton.setVisibility(View.VISIBLE);
        } else {
            String imageUrl = huntingReportItem.getImageURL();
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(imageUrl).into(newImageButton, null);
                removeImageButton.setVisibility(View.VISIBLE);
            } else {
                newImageButton.setImageResource(com.application.hunting.R.drawable.select_photo);
                removeImageButton.setVisibility(View.GONE);
            }
        }
        updateDogButtonState();
    }

    @Override
    public void showLoading() {        }

    @Override
    public void hideLoading() {        }

    /**
     * Shows the form again after MapActivity's move dialog reports a changed position, undoing the
     * hide done on the location click. The view is null once it has been destroyed.
     */
    public void onEventMainThread(HuntingReportEvents.ReportItemPositionWasChanged event) {
        View rootView = getView();
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteConfirmation() {
        final FragmentManager fragmentManager = getFragmentManager();
        String fragmentTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":DeleteReportItemEvent");
        // With no fragment manager, as when detached, no dialog is shown.
        if (fragmentManager == null) {
            return;
        }

        // An existing dialog under the same tag is shown again rather than created twice. Only a
        // newly built dialog gets its positive button disabled while offline.
        SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(fragmentTag);
        if (dialog == null) {
            dialog = SimpleDialog.newInstanceWithoutMargin(getString(com.application.hunting.R.string.dialog_delete_hunting_report_item_title),
                    getString(com.application.hunting.R.string.dialog_delete_Hunting_report_item_message), getString(com.application.hunting.R.string.ok_button),
                    getString(com.application.hunting.R.string.cancel_button), new SimpleDialog.ConfirmListener() {
                        @Override
                        public void onPositiveAnswer(androidx.appcompat.app.AlertDialog dialog) {
                            // Any earlier delete is cancelled. The delete uses the screen's report
                            // id and item id, whether or not the item has arrived, and the id is
                            // also handed to DeleteReportItemCallback.
                            EasyhuntRepository.CancelableCallback deleteCallback = presenter.deleteCallback;
                            if (deleteCallback != null) {
                                deleteCallback.cancel();
                            }
                            presenter.deleteCallback = new ReportItemRemoveCallback(presenter);
                            presenter.onShowLoading();

                            EasyhuntRepository repository = presenter.apiService;
                            Long reportId = getReportId();
                            Long id = getReportItemId();
                            DeleteReportItemCallback callback = new DeleteReportItemCallback(repository,
                                    presenter.deleteCallback, id);
                            repository.api.deleteReportItemWithId(reportId, id, callback);
                            dialog.dismiss();
                        }
                    });
            dialog.setPositiveButtonDisabledOffline();
        }
        dialog.show(fragmentManager,  fragmentTag);
    }

    public Long getReportId() {
        // A missing key gives null rather than 0, which lets callers tell a report id of 0 apart
        // from no report id.
        return getSafeArguments().containsKey(REPORT_ID_ARG) ? getSafeArguments().getLong(REPORT_ID_ARG) : null;
    }

    public Long getReportItemId() {
        return getSafeArguments().containsKey(REPORT_ITEM_ID_ARG) ? getSafeArguments().getLong(REPORT_ITEM_ID_ARG) : null;
    }

    public EHHuntingReportItem getReportItem() {
        // Decodes the JSON again on each call, so every call returns a new item object, or null
        // when the key is absent.
        return getSafeArguments().containsKey(REPORT_ITEM_ARG) ? gson.fromJson(getSafeArguments().getString(REPORT_ITEM_ARG), EHHuntingReportItem.class) : null;
    }

    public String getActionDoneText() {
        // Returns null when the key is absent, which the TextUtils.isEmpty checks treat the same
        // as empty text.
        return getSafeArguments().getString(ACTION_DONE_TEXT_ARG);
    }
}
