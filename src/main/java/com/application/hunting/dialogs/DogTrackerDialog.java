/*
 * Shows one dog's tracker state in a dialog and lets the tracker owner change its settings.
 * onCreateDialog reads the sticky DogStatus from the app event bus, binds every view from the dog,
 * its tracker and the latest position, and starts DogStatsTask for distance, average speed and
 * bark time. onStart refetches the tracker and rebinds the same views, so each bind method runs up
 * to twice. Settings are never written here: Save, the follow switch and the restart and shutdown
 * confirmations post events keyed by deviceId, and onDismiss cancels pending fetch and stats work.
 */
package com.application.hunting.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.EHUser;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.etrackers.BarkLevel;
import com.application.hunting.map.etrackers.BarksVisibility;
import com.application.hunting.map.etrackers.ZalvoTorType;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.TeamInfo;
import com.squareup.picasso.Picasso;

import app.dialogs.BaseDialogFragment;
import app.dialogs.TrackerFrequencyInfoListener;
import app.zalvotor.ui.TeamListAdapter;
import app.callbacks.NavigationClickListener;
import app.garmin.TrackerUtils;
import app.helpers.CollectionUtils;
import app.helpers.LocationFormatUtils;
import app.helpers.AppUtils;
import app.hunting.query.HuntingQueries;
import app.map.marker.DogMarker;
import app.map.util.MapStyleConfig;
import app.prefs.Prefs;
import app.spinner.IconSpinnerAdapter;
import api.callback.EasyhuntRepository;
import api.callback.TrackerSaveCallback;
import di.AppComponent;
import di.ServiceLocator;
import formatting.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * The fragment is also the click listener for the call, restart and shutdown buttons, all handled
 * in onClick.
 */
public class DogTrackerDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Pending tracker fetch started in onStart; kept so a newer fetch or onDismiss can cancel it
     * and its onSuccess no longer touches the views.
     */
    public EasyhuntRepository.CancelableCallback fetchCallback;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Read from the event bus in onCreateDialog; when it is null the dialog is built empty and
     * onStart dismisses it at once.
     */
    public DogStatus dogStatus;
    public DogMarker dogTrackerInfo;
    /**
     * Computed once in onCreateDialog from the dog and the current user and used for all view
     * binding; isCurrentUserOwner repeats the same check at call time for the buttons and the save
     * handler.
     */
    public boolean isUserOwner;
    public EHDog dog;

    public EHUser user;

    public ImageView batteryImage;
    public TextView batteryPercentageText;

    public ImageView gpsImage;
    public ImageView gsmImage;
    public ImageButton callButton;
    public CompoundButton followSwitch;
    public Button restartButton;
    public Button shutdownButton;
    public TextView distanceText;
    public TextView traveledDistanceText;
    public TextView speedText;
    public TextView averageSpeedText;

    public TextView barksPerMinuteText;
    public ViewGroup barksPerMinuteContainer;

    public TextView totalBarkTimeText;
    public ViewGroup totalBarkTimeContainer;

    public ViewGroup updateFrequencyLayout;
    public Spinner updateFrequencySpinner;
    public View updateFrequencyClickArea;

    public ViewGroup barkIndicatorContainer;
    public Spinner barkIndicatorSpinner;
    /**
     * Insertion order of this LinkedHashMap is the bark indicator spinner's order, so position 0
     * is ALL, 1 ONLY_ME and 2 HIDE; updateBarkIndicator may add a null key labelled "?" as a
     * fourth entry.
     */
    public LinkedHashMap<BarksVisibility, String> barksVisibilityLabels = new LinkedHashMap<BarksVisibility, String>() {{
        put(BarksVisibility.ALL, typefaceHelper.getString(R.string.text_bark_indicator_all));
        put(BarksVisibility.ONLY_ME, typefaceHelper.getString(R.string.text_bark_indicator_only_me));
        put(BarksVisibility.HIDE, typefaceHelper.getString(R.string.text_bark_indicator_hide));
    }};

    public Spinner trackColorSpinner;
    /**
     * The map's order is also the color spinner's order, which lets the save handler turn a
     * selected position back into a ColorEnum with keyAt.
     */
    public LinkedHashMap<ColorEnum, Integer> colorMap = TrackerUtils.getTrackerColors();
    public View trackColorClickArea;

    public ViewGroup teamsContainer;
    public RecyclerView teamsRecyclerView;

    /**
     * Numeric update frequencies in spinner order, parallel to the labels built in onCreateDialog;
     * stays empty when the dog has no tracker.
     */
    public Float[] updateFrequencies;

    /**
     * Background job that fills the traveled distance, average speed and bark time texts; replaced
     * in onCreateDialog and cancelled in onDismiss.
     */
    public DogStatsTask statsTask;

    /**
     * The dog's device id; used for the server fetch and as the key of every device event posted
     * from this dialog.
     */
    public String deviceId;

    @Override
    public final void onStart() {
        super.onStart();

        if (dogStatus == null) {
            dismiss();

            return;
        }

        // Runs before any fetch so Save/OK and Cancel match ownership even for a dog without a
        // tracker or when the fetch never returns.
        updateDialogButtons();

        if (dog.hasTracker()) {
            // onStart runs again each time the fragment restarts, so an earlier fetch is cancelled
            // first and only the newest result rebinds the views.
            if (fetchCallback != null) {
                fetchCallback.cancel();
                fetchCallback = null;
            }

            fetchCallback = new EasyhuntRepository.CancelableCallback() {
                @Override
                public void onSuccess(Object data) {
                    EHTracker tracker = (EHTracker) data;

                    // Views are rebound from the dog's own tracker instance after refreshTracker,
                    // not from the fetched object, so the save handler, which reads
                    // dog.getTracker(), compares against the same values the views show.
                    EHTracker eHTracker = dog.getTracker();
                    HuntingQueries.refreshTracker(eHTracker);
                    // team visibility is taken from the fetched tracker
                    eHTracker.setIsVisibleForTeams(tracker.getIsVisibleForTeams());

                    bindSignalLevels(eHTracker);
                    updateCallButton(eHTracker);
                    updateBarksVisibility(eHTracker);
                    updateBarkIndicator(eHTracker);
                    bindFollowSwitch(eHTracker);
                    updateControls(eHTracker);
                    bindTeams(eHTracker);

                    // Non-owners already got OK and a hidden Cancel from the call in onStart, so
                    // only owners need the buttons redone here.
                    if (isUserOwner) {
                        updateDialogButtons();
                    }
                }
            };

            EasyhuntRepository repository = EasyhuntApp.repository;
            // TrackerSaveCallback wraps fetchCallback; the onSuccess above receives the tracker as
            // an Object and casts it to EHTracker.
            repository.api.fetchETrackByDeviceId(deviceId, new TrackerSaveCallback(repository, fetchCallback));
        }
    }

    @Override
    public final void onNetworkChanged(boolean connected) {
        // Connectivity drives both the positive button state and the restart button, which is
        // enabled only while online.
        updatePositiveButton();

        restartButton.setEnabled(isOnline());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Looked up from the stored username; every ownership check in this dialog compares the
        // dog's tracker owner with this user.
        user = HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername());

        FragmentActivity activity = getActivity();

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because AlertDialog.Builder.setView attaches it to the dialog
        // further down.
        view = inflater.inflate(R.layout.dialog_dog, null);

        setPositiveButtonDisabledOffline();

        batteryImage = (ImageView) view.findViewById(R.id.battery_image_view);
        batteryPercentageText = (TextView) view.findViewById(R.id.battery_percentage_text_view);

        gpsImage = (ImageView) view.findViewById(R.id.gps_image_view);
        gsmImage = (ImageView) view.findViewById(R.id.gsm_image_view);
        callButton = (ImageButton) view.findViewById(R.id.call_image_button);

        followSwitch = (CompoundButton) view.findViewById(R.id.followETrackSwitch);

        restartButton = (Button) view.findViewById(R.id.restartButton);
        shutdownButton = (Button) view.findViewById(R.id.shutdownButton);

        distanceText = (TextView) view.findViewById(R.id.dogDistance);
        traveledDistanceText = (TextView) view.findViewById(R.id.traveled_distance_text_view);
        speedText = (TextView) view.findViewById(R.id.speed_text_view);
        averageSpeedText = (TextView) view.findViewById(R.id.average_speed_text_view);

        barksPerMinuteContainer = (ViewGroup) view.findViewById(R.id.barks_per_minute_container);
        barksPerMinuteText = (TextView) view.findViewById(R.id.barks_per_minute_text_view);

        totalBarkTimeContainer = (ViewGroup) view.findViewById(R.id.total_bark_time_container);
        totalBarkTimeText = (TextView) view.findViewById(R.id.total_bark_time_text_view);

        ImageView dogImageView = (ImageView) view.findViewById(R.id.dogImage);

        updateFrequencyLayout = (ViewGroup) view.findViewById(R.id.eTrackUpdateFrequencyLayout);
        updateFrequencySpinner = (Spinner) view.findViewById(R.id.updateFrequencySpinner);
        updateFrequencyClickArea = view.findViewById(R.id.updateFrequencySpinnerClickArea);

        barkIndicatorContainer = (ViewGroup) view.findViewById(R.id.bark_indicator_container);
        barkIndicatorSpinner = (Spinner) view.findViewById(R.id.bark_indicator_spinner);

        trackColorSpinner = (Spinner) view.findViewById(R.id.trackColorSpinner);
        trackColorClickArea = view.findViewById(R.id.trackColorSpinnerClickArea);

        teamsContainer = (ViewGroup) view.findViewById(R.id.teams_container);
        TextView inactiveTextView = (TextView) view.findViewById(R.id.inactive_text_view);
        teamsRecyclerView = (RecyclerView) view.findViewById(R.id.teams_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        teamsRecyclerView.setLayoutManager(layoutManager);
        teamsRecyclerView.setNestedScrollingEnabled(false);

        TextView breedText = (TextView) view.findViewById(R.id.dogBreed);
        TextView ownerText = (TextView) view.findViewById(R.id.dogOwner);
        TextView lastPositionText = (TextView) view.findViewById(R.id.dogLastPosition);
        TextView infoText = (TextView) view.findViewById(R.id.dogInfo);

        // getStickyEvent returns the most recent sticky DogStatus held by the bus, or null if none
        // is held; it is the only source of the dog and marker this dialog shows.
        dogStatus = EasyhuntApp.eventBus.getStickyEvent(DogStatus.class);

        // An empty dialog is returned, and onStart then sees the null status and stops.
        if (dogStatus == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            return builder.create();
        }

        dogTrackerInfo = dogStatus.marker;
        dog = dogTrackerInfo.dog;
        deviceId = dog.getDeviceId();
        // Fixed for the lifetime of this dialog instance; later ownership changes only reach code
        // that calls isCurrentUserOwner.
        isUserOwner = dog.userIsTrackerOwner(user);

        // Picks the numeric frequency list by tracker kind: PRO, GARMIN split into LTE and non-LTE
        // models, and the default list for any other or missing type; with no tracker the array
        // stays empty and so does the spinner.
        updateFrequencies = new Float[0];
        EHTracker eHTracker = dog.getTracker();
        if (eHTracker != null) {
            Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();

            if (eHTracker.getZalvoTorType() != null) {
                switch (eHTracker.getZalvoTorType()) {
                    case PRO:
                        updateFrequencies = TrackerUtils.getFloatArray(context, R.array.etrack_pro_update_frequency_int_array);
                        break;
                    case GARMIN:
                        if (TrackerUtils.isGarminLte(eHTracker)) {
                            updateFrequencies = TrackerUtils.getFloatArray(context, R.array.etrack_garmin_lte_update_frequency_int_array);
                        } else {
                            updateFrequencies = TrackerUtils.getFloatArray(context, R.array.etrack_garmin_update_frequency_int_array);
                        }
                        break;
                    default:
                        updateFrequencies = TrackerUtils.getFloatArray(context, R.array.etrack_update_frequency_int_array);
                        break;
                }
            } else {
                updateFrequencies = TrackerUtils.getFloatArray(context, R.array.etrack_update_frequency_int_array);
            }
        }

        // The next two blocks repeat the same tracker-kind choice for the value and unit string
        // arrays, so index i of all three arrays describes the same setting.
        eHTracker = dog.getTracker();
        boolean isActive = isTrackerTurnedOn(eHTracker);

        // Labels are sized by the numeric array, not the string arrays, so the spinner holds
        // exactly one entry per frequency the save handler can send.
        String[] updateFrequencyArray = new String[updateFrequencies.length];
        String[] updateFrequencyValuesArray = new String[0];
        String[] updateFrequencyUnitsArray = new String[0];

        eHTracker = dog.getTracker();

        if (eHTracker != null) {
            Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();

            if (eHTracker.getZalvoTorType() != null) {
                switch (eHTracker.getZalvoTorType()) {
                    case PRO:
                        updateFrequencyValuesArray = context.getResources().getStringArray(R.array.etrack_pro_update_frequency_value_array);
                        break;
                    case GARMIN:
                        if (TrackerUtils.isGarminLte(eHTracker)) {
                            updateFrequencyValuesArray = context.getResources().getStringArray(R.array.etrack_garmin_lte_update_frequency_value_array);
                        } else {
                            updateFrequencyValuesArray = context.getResources().getStringArray(R.array.etrack_garmin_update_frequency_value_array);
                        }
                        break;
                    default:
                        updateFrequencyValuesArray = context.getResources().getStringArray(R.array.etrack_update_frequency_value_array);
                        break;
                }
            } else {
                updateFrequencyValuesArray = context.getResources().getStringArray(R.array.etrack_update_frequency_value_array);
            }
        }

        eHTracker = dog.getTracker();

        if (eHTracker != null) {
            Context context = ((AppComponent) ServiceLocator.getComponent()).getContext();

            if (eHTracker.getZalvoTorType() != null) {
                switch (eHTracker.getZalvoTorType()) {
                    case PRO:
                        updateFrequencyUnitsArray = context.getResources().getStringArray(R.array.etrack_pro_update_frequency_unit_array);
                        break;
                    case GARMIN:
                        if (TrackerUtils.isGarminLte(eHTracker)) {
                            updateFrequencyUnitsArray = context.getResources().getStringArray(R.array.etrack_garmin_lte_update_frequency_unit_array);
                        } else {
                            updateFrequencyUnitsArray = context.getResources().getStringArray(R.array.etrack_garmin_update_frequency_unit_array);
                        }
                        break;
                    default:
                        updateFrequencyUnitsArray = context.getResources().getStringArray(R.array.etrack_update_frequency_unit_array);
                        break;
                }
            } else {
                updateFrequencyUnitsArray = context.getResources().getStringArray(R.array.etrack_update_frequency_unit_array);
            }
        }
        Objects.requireNonNull(updateFrequencyUnitsArray);

        // Each label is "value unit", e.g. value "30" and unit "s" give "30 s"; an index past the
        // end of a string array uses an empty string, so a shorter array yields a label like " s"
        // instead of an exception.
        for (int i = 0; i < updateFrequencyArray.length; i++) {
            String value = i < updateFrequencyValuesArray.length ? updateFrequencyValuesArray[i] : "";
            String unit = i < updateFrequencyUnitsArray.length ? updateFrequencyUnitsArray[i] : "";
            updateFrequencyArray[i] = String.format("%s %s", value, unit);
        }

        Context context = EasyhuntApp.appContext;
        // Spinner positions map straight into updateFrequencies, both in the save handler and in
        // updateControls.
        ArrayAdapter<String> updateFrequencyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, updateFrequencyArray);
        updateFrequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        updateFrequencySpinner.setAdapter(updateFrequencyAdapter);

        EHTracker tracker = dog.getTracker();

        // Handheld Garmin devices get only two states: below 100 shows the low icon, 100 or more
        // the full one. Other trackers step through icons above 20, 40, 60 and 80, so 65 shows
        // battery_80 and exactly 20 shows battery_20.
        int battery = dogStatus.batteryPercentage;
        batteryImage.setImageResource(tracker != null && tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_HANDHELD ?
                battery < 100 ? R.drawable.battery_20 : R.drawable.battery_100 :
                battery > 20 ?
                        (battery > 40 ?
                                (battery > 60 ?
                                        (battery > 80 ?
                                                R.drawable.battery_100 :
                                                R.drawable.battery_80) :
                                        R.drawable.battery_60) :
                                R.drawable.battery_40) :
                        R.drawable.battery_20);

        // Handheld devices show the upper-cased low or OK text; other trackers show the number
        // with a percent sign, e.g. 65 becomes "65 %".
        batteryPercentageText.setText(tracker != null && tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_HANDHELD ?
                (battery < 100 ? getString(R.string.text_bat_low) : getString(R.string.text_bat_ok)).toUpperCase() :
                String.format("%s %%", battery));

        // These three run again in onStart's fetch callback once the server's tracker data
        // arrives.
        bindSignalLevels(dog.getTracker());
        updateCallButton(dog.getTracker());
        updateBarksVisibility(dog.getTracker());

        // Distance to the user keeps its layout text while no own location is known yet.
        Location location = MapStyleConfig.locationHolder.getLastLocation();

        if (location != null) {
            String formatted = LocationFormatUtils.formatDistanceBetween(
                    dogTrackerInfo.latitude,
                    dogTrackerInfo.longitude,
                    location.getLatitude(),
                    location.getLongitude()
            );
            distanceText.setText(formatted);
        }

        // Speed and barks per minute come from the marker's latest position; traveled distance and
        // average speed arrive later from DogStatsTask.
        if (dogTrackerInfo.dogPosition != null && dogTrackerInfo.dogPosition.getSpeed() != null) {
            speedText.setText(formatSpeed(dogTrackerInfo.dogPosition.getSpeed()));
        }

        if (dogTrackerInfo.dogPosition != null) {
            String value = dogTrackerInfo.dogPosition.getBarksPerMinuteDisplayValue();
            barksPerMinuteText.setText(value != null ? value : "");
        }

        // Cancelling any earlier task keeps two tasks from writing the same stats texts.
        if (statsTask != null) {
            statsTask.cancel(true);
            statsTask = null;
        }

        statsTask = new DogStatsTask();
        statsTask.execute();

        if (dog.hasTracker()) {
            bindFollowSwitch(dog.getTracker());
        } else {
            // INVISIBLE rather than GONE keeps the top section's space in the layout.
            View topLayout = (View) view.findViewById(R.id.eTrackTopLayout);
            topLayout.setVisibility(View.INVISIBLE);
        }

        updateControls(dog.getTracker());

        updateBarkIndicator(dog.getTracker());

        // colorsList follows colorMap's order, which keeps each spinner position in step with its
        // color key.
        Collection<Integer> colors = colorMap.values();
        ArrayList<Integer> colorsList = new ArrayList<>(colors);

        IconSpinnerAdapter colorAdapter = new IconSpinnerAdapter(EasyhuntApp.appContext, colorsList);
        colorAdapter.spinner = trackColorSpinner;
        colorAdapter.iconHeight = getResources().getDimensionPixelSize(R.dimen.list_item_icon_size);
        colorAdapter.iconMargin = getResources().getDimensionPixelOffset(R.dimen.m_padding);

        trackColorSpinner.setAdapter(colorAdapter);

        ColorEnum selectedColor = ColorEnum.fromColorName(dog.getTrackColor());
        // Preselects the dog's current track color by its position among colorMap's keys.
        int index = CollectionUtils.indexOfKey(colorMap, selectedColor);
        trackColorSpinner.setSelection(index);

        // Garmin track colors cannot be changed here: the spinner is disabled and the click area
        // is shown instead; owners get a NavigationClickListener on that area, and non-owners lose
        // the spinner background so it reads as plain text.
        boolean isGarminTracker = isGarminTracker(dog.getTracker());
        trackColorSpinner.setEnabled(isUserOwner && !isGarminTracker);

        trackColorClickArea.setVisibility(isGarminTracker ? View.VISIBLE : View.GONE);

        if (isUserOwner) {
            trackColorClickArea.setOnClickListener(new NavigationClickListener(this, 1));
        } else {
            trackColorSpinner.setBackground(null);
        }

        bindTeams(dog.getTracker());

        ownerText.setText(dog.getDogOwnerName());

        if (!TextUtils.isEmpty(dog.getBreed())) {
            breedText.setText(dog.getBreed());
        }

        if (!TextUtils.isEmpty(dog.getMisc())) {
            infoText.setText(dog.getMisc());
        }

        // A zero time means no last position time is known, so the layout text stays.
        if (dogStatus.lastPositionTime != 0) {
            lastPositionText.setText(RelativeTimeFormatter.getInstance().format(dogStatus.lastPositionTime));
        }

        // A dog without an image file name hides the picture; otherwise Picasso loads the image
        // URL in the background and PicassoImageCallback sets the bitmap when it arrives.
        if (dog.getImageFilename() == null) {
            dogImageView.setVisibility(View.GONE);
        } else {
            dogImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(dog.getImageUrl()).into(new PicassoImageCallback(dogImageView));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        String title = dog.getName();
        builder.setTitle(title);

        // Save handler: builds one DeviceUpdate holding only the settings the user changed and
        // posts it on the event bus, leaving unchanged fields unset. Non-owners see OK instead,
        // and pressing it returns here without posting.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int choice) {
                if (!isCurrentUserOwner()) {
                    return;
                }

                DogStatus.DeviceUpdate update = new DogStatus.DeviceUpdate(deviceId);

                // Frequency is sent only when the spinner is enabled (owner with a tracker that is
                // neither PRO nor Garmin), a position is selected, and the value is positive and
                // differs from the tracker's current one; picking the current value again sends
                // nothing.
                if (updateFrequencySpinner.isEnabled() && updateFrequencySpinner.getSelectedItemPosition() >= 0) {
                    Float updateFrequency = updateFrequencies[updateFrequencySpinner.getSelectedItemPosition()];
                    if (updateFrequency != null && updateFrequency > 0 &&
                            updateFrequency.floatValue() != dog.getTracker().getUpdateFrequency()) {
                        update.accuracy = updateFrequency;
                    }
                }

                // The chosen indicator is compared case-insensitively with the tracker's stored
                // string; the "?" entry maps to a null key, so it is never sent.
                if (barkIndicatorSpinner.isEnabled() && barkIndicatorSpinner.getSelectedItemPosition() >= 0) {
                    BarksVisibility barkIndicator = CollectionUtils.keyAt(barksVisibilityLabels, barkIndicatorSpinner.getSelectedItemPosition());

                    if (barkIndicator != null && !barkIndicator.toString().equalsIgnoreCase(dog.getTracker().getBarkIndicator())) {
                        update.status = barkIndicator.toString();
                    }
                }

                // Color is sent by name when the enabled spinner's color differs from the dog's
                // stored color, ignoring case.
                if (trackColorSpinner.isEnabled()) {
                    ColorEnum color = CollectionUtils.keyAt(colorMap, trackColorSpinner.getSelectedItemPosition());

                    if (color != null && !color.getColorName().equalsIgnoreCase(dog.getTrackColor())) {
                        update.note = color.getColorName();
                    }
                }

                // Each team's selection in the adapter, the list bindTeams last set, is compared
                // with the tracker's stored visibility; a team with no stored value (null) is
                // skipped.
                if (teamsContainer.getVisibility() == View.VISIBLE && teamsRecyclerView.getAdapter() instanceof TeamListAdapter) {
                    List<ZalvoTor.Team> teams = ((TeamListAdapter) teamsRecyclerView.getAdapter()).teams;

                    if (teams != null) {
                        ArrayList<Long> teamIdsArray = new ArrayList<>();
                        EHTracker eHTracker = dog.getTracker();
                        Boolean isSelected;

                        for (ZalvoTor.Team team: teams) {
                            isSelected = eHTracker.isVisibleForTeam(team.getTeamId());

                            if (isSelected != null && team.isSelected() != isSelected) {
                                teamIdsArray.add(team.getTeamId());
                            }
                        }

                        // only teams whose visibility changed are sent
                        update.timestamps = teamIdsArray;
                    }
                }

                // Only the event is posted here; the AlertDialog button closes the dialog on its
                // own after this returns.
                EasyhuntApp.eventBus.post(update);
            }
        };

        builder.setPositiveButton(R.string.save_button, dialogClickListener);
        // Cancel only closes the dialog; updateDialogButtons hides it for non-owners.
        builder.setNegativeButton(R.string.cancel_button, new DismissClickListener());

        return builder.create();
    }

    /**
     * Shows the team visibility list only to owners of a tracker with at least one team, dropping
     * null entries. Runs from onCreateDialog and again after the fetch; reusing the existing
     * adapter keeps the save handler reading the teams that are on screen.
     */
    public final void bindTeams(EHTracker eHTracker) {
        if (eHTracker == null || !isUserOwner) {
            teamsContainer.setVisibility(View.GONE);

            return;
        }

        List<TeamInfo> allTeams = eHTracker.getIsVisibleForTeams();

        if (allTeams != null && allTeams.size() > 0) {
            List<ZalvoTor.Team> teams = new ArrayList<>();
            ZalvoTor.Team t;

            for (TeamInfo eTrackTeam : allTeams) {
                if (eTrackTeam != null) {
                    t = eTrackTeam.toTeam();

                    teams.add(t);
                }
            }

            TeamListAdapter adapter = (TeamListAdapter) teamsRecyclerView.getAdapter();

            // The first bind creates the adapter with the dog-tracker team row layout; later binds
            // swap its list and call notifyDataSetChanged.
            if (adapter == null) {
                adapter = new TeamListAdapter(teams, null);
                adapter.itemLayout = R.layout.item_dog_tracker_team;
                teamsRecyclerView.setAdapter(adapter);
            } else {
                adapter.teams = teams;
                adapter.notifyDataSetChanged();
            }

            teamsContainer.setVisibility(View.VISIBLE);
        } else {
            teamsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputed from the dog and user at each call, unlike isUserOwner, which is set once in
     * onCreateDialog.
     */
    public final boolean isCurrentUserOwner() {
        EHUser user = this.user;
        return dog.userIsTrackerOwner(user);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Stopping both background pieces keeps the stats task and a late fetch result from
        // writing into views of a closed dialog.
        super.onDismiss(dialogInterface);

        if (statsTask != null) {
            statsTask.cancel(true);
            statsTask = null;
        }

        if (fetchCallback != null) {
            fetchCallback.cancel();
            fetchCallback = null;
        }
    }

    @Override
    public final boolean isPositiveButtonEnabled() {
        // users who don't own the tracker only get an OK button, which always stays enabled
        if (isCurrentUserOwner()) {
            return super.isPositiveButtonEnabled();
        }

        return true;
    }

    /**
     * Bark stat rows follow the tracker's isBarksVisible rule for this user; the bark indicator
     * row is only for owners of a Garmin tracker that reports an indicator. A null tracker hides
     * all three.
     */
    public final void updateBarksVisibility(EHTracker eHTracker) {
        boolean isBarksVisible = eHTracker != null && eHTracker.isBarksVisible(isUserOwner);

        barksPerMinuteContainer.setVisibility(isBarksVisible ? View.VISIBLE : View.GONE);
        totalBarkTimeContainer.setVisibility(isBarksVisible ? View.VISIBLE : View.GONE);

        barkIndicatorContainer.setVisibility(isGarminTracker(eHTracker) &&
                eHTracker != null &&
                eHTracker.getBarkIndicator() != null && isUserOwner ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the spinner from the label map on each call. An indicator string that
     * BarksVisibility does not recognise adds a null key labelled "?" so the spinner can select
     * it; on later calls the map replaces that key instead of adding it twice.
     */
    public final void updateBarkIndicator(EHTracker eHTracker) {
        if (eHTracker != null && eHTracker.getBarkIndicator() != null) {
            BarksVisibility key = BarksVisibility.fromString(eHTracker.getBarkIndicator());

            if (key == null) {
                barksVisibilityLabels.put(null, "?");
            }

            String[] labels = barksVisibilityLabels.values().toArray(new String[0]);

            Context context = EasyhuntApp.appContext;

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            barkIndicatorSpinner.setAdapter(adapter);
            int index = CollectionUtils.indexOfKey(barksVisibilityLabels, key);
            barkIndicatorSpinner.setSelection(index);
        }

        // Editing is allowed only to owners whose tracker reports a non-null indicator.
        barkIndicatorSpinner.setEnabled(eHTracker != null &&
                eHTracker.getBarkIndicator() != null && isUserOwner);
    }

    /**
     * True only for a non-null tracker whose type is GARMIN.
     */
    public final boolean isGarminTracker(EHTracker eHTracker) {
        return eHTracker != null && eHTracker.getZalvoTorType() == ZalvoTorType.GARMIN;
    }

    /**
     * A null tracker leaves both icons and tints unchanged.
     */
    public final void bindSignalLevels(EHTracker eHTracker) {
        if (eHTracker == null) {
            return;
        }

        Integer level = eHTracker.getGpsLevel();
        // A missing GPS level counts as full (3); any value other than 0, 1 or 2, e.g. 5 or -1,
        // also shows gps_level_3.
        level = level == null ? 3 : level;

        gpsImage.setImageResource(level == 0 ? R.drawable.gps_level_0 :
                (level == 1 ? R.drawable.gps_level_1 :
                        (level == 2 ? R.drawable.gps_level_2 : R.drawable.gps_level_3)));

        // An empty color string leaves the icon's current tint in place.
        String color = eHTracker.getGpsLevelColor();

        if (!TextUtils.isEmpty(color)) {
            try {
                gpsImage.setColorFilter(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // ignore unknown color
            }
        }

        level = eHTracker.getGsmLevel();
        // A missing GSM level counts as full (4); values outside 0 to 3 also show gsm_level_4.
        level = level == null ? 4 : level;

        gsmImage.setImageResource(level == 0 ? R.drawable.gsm_level_0 :
                (level == 1 ? R.drawable.gsm_level_1 :
                        (level == 2 ? R.drawable.gsm_level_2 :
                                (level == 3 ? R.drawable.gsm_level_3 : R.drawable.gsm_level_4))));
        color = eHTracker.getGsmLevelColor();

        if (!TextUtils.isEmpty(color)) {
            try {
                gsmImage.setColorFilter(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // ignore unknown color
            }
        }
    }

    /**
     * The call button appears only for owners when the tracker's isCallable flag is TRUE; a null
     * flag hides it. Clicks go to onClick, which opens the dialer.
     */
    public final void updateCallButton(EHTracker eHTracker) {
        if (!isUserOwner || eHTracker.getIsCallable() == null || !eHTracker.getIsCallable()) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setOnClickListener(this);
            callButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first call no change listener is attached yet, so setting the initial checked state
     * posts nothing; a null tracker shows the switch unchecked.
     */
    public final void bindFollowSwitch(EHTracker eHTracker) {
        Boolean isFollow = eHTracker != null && eHTracker.getIsFollowed();

        followSwitch.setChecked(isFollow);

        boolean isActive = isTrackerTurnedOn(eHTracker);

        followSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle posts a follow request for this device and then calls dismiss()
                // to close the dialog.
                EasyhuntApp.eventBus.post(new DogStatus.DeviceFollowRequest(deviceId, isChecked));
                dismiss();
            }
        });

        followSwitch.setEnabled(true);
    }

    public final void updateControls(EHTracker eHTracker) {
        boolean isActive = isTrackerTurnedOn(eHTracker);

        // Shutdown is enabled only while the tracker reports it is turned on.
        shutdownButton.setEnabled(isActive);
        shutdownButton.setOnClickListener(this);

        if (isUserOwner) {
            if (eHTracker != null) {
                boolean isProTracker = eHTracker.getZalvoTorType() == ZalvoTorType.PRO;
                boolean isGarminTracker = isGarminTracker(eHTracker);

                // Finds the current frequency by exact Float equality, e.g. a stored 30 matches
                // the entry 30 but not 30.5; with no match the index stays -1.
                Float updateFrequency = eHTracker.getUpdateFrequency();
                int updateFrequencyIndex = -1;
                for (int i = 0; i < updateFrequencies.length; i++) {
                    if (Objects.equals(updateFrequencies[i], updateFrequency)) {
                        updateFrequencyIndex = i;
                        break;
                    }
                }

                updateFrequencySpinner.setSelection(updateFrequencyIndex);
                // Only trackers that are neither PRO nor Garmin can change frequency here; for
                // those two the spinner is disabled and the click area is shown, opening
                // TrackerFrequencyInfoListener for this tracker.
                updateFrequencySpinner.setEnabled(!isProTracker && !isGarminTracker);

                updateFrequencyClickArea.setVisibility(isProTracker || isGarminTracker ? View.VISIBLE : View.GONE);
                updateFrequencyClickArea.setOnClickListener(new TrackerFrequencyInfoListener(this, eHTracker));
            } else {
                // An owner without a tracker still sees the frequency row, but with the spinner
                // disabled.
                updateFrequencySpinner.setEnabled(false);
            }
        }

        updateFrequencyLayout.setVisibility(isUserOwner ? View.VISIBLE : View.GONE);

        restartButton.setOnClickListener(this);
        // Restart is shown only to owners whose tracker is neither PRO nor Garmin, which includes
        // a null tracker; its enabled state follows connectivity here and in onNetworkChanged.
        restartButton.setVisibility((eHTracker != null && eHTracker.getZalvoTorType() == ZalvoTorType.PRO) ||
                                    isGarminTracker(eHTracker) ||
                                    !isUserOwner ? View.GONE : View.VISIBLE);
        shutdownButton.setVisibility(View.GONE);
        restartButton.setEnabled(isOnline());
    }

    /**
     * String.format without a Locale uses the device's default locale, so the decimal separator
     * may be a comma; %.2f always prints two decimals before " km/h".
     */
    @SuppressLint("DefaultLocale")
    public final String formatSpeed(float speed) {
        return String.format("%.2f km/h", AppUtils.roundTo(speed, 2));
    }

    public final boolean isTrackerTurnedOn(EHTracker eHTracker) {
        return eHTracker != null && eHTracker.isTrackerTurnedOn();
    }

    /**
     * Does nothing while the dialog does not exist yet. Owners see Save and Cancel, everyone else
     * a single OK.
     */
    public final void updateDialogButtons() {
        final AlertDialog d = (AlertDialog) this.getDialog();

        if (d != null) {
            Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
            Button cancelButton = d.getButton(AlertDialog.BUTTON_NEGATIVE);

            boolean isOwner = isCurrentUserOwner();
            positiveButton.setText(typefaceHelper.getString(isOwner ? R.string.save_button : R.string.ok_button));
            cancelButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The call button opens the dialer via ACTION_DIAL with a tel: URI, which does not place the
     * call. Restart and shutdown first ask in a child dialog and post their event and close this
     * dialog only on confirmation.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id == R.id.call_image_button) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dog.getTracker().getDeviceNumber(), null));
            startActivity(intent);
        } else if (id == R.id.restartButton) {
            // Confirming posts DeviceReset for this device and then dismisses the tracker dialog
            // as well.
            SimpleDialog confirm = SimpleDialog.newInstanceWithXlPadding(
                    getString(R.string.restart_tracker_title),
                    getString(R.string.restart_tracker_note),
                    new SimpleDialog.EmptyDialogAnswerCallbacks() {
                        @Override
                        public void onPositiveAnswer(AlertDialog d) {
                            EasyhuntApp.eventBus.post(new DogStatus.DeviceReset(deviceId));
                            dismiss();
                        }
                    }
            );

            confirm.setPositiveButtonDisabledOffline();
            // Shown through the child fragment manager so the confirmation belongs to this
            // fragment; the tag suffix tells the restart and shutdown dialogs apart.
            confirm.show(getChildFragmentManager(), SimpleDialog.TAG + "RestartETrack");
        } else if (id == R.id.shutdownButton) {
            // Shutdown asks through a password dialog with an empty message; confirming posts
            // DeviceRefresh for this device.
            PasswordDialog confirm = PasswordDialog.newInstance(
                    getString(R.string.shutdown_tracker_title),
                    "",
                    new PasswordDialog.PasswordCallback() {
                        @Override
                        public void onPasswordConfirmed() {
                            EasyhuntApp.eventBus.post(new DogStatus.DeviceRefresh(deviceId));
                            dismiss();
                        }
                    }
            );

            confirm.setPositiveButtonDisabledOffline();
            confirm.show(getChildFragmentManager(), PasswordDialog.TAG + "ShutdownETrack");
        }
    }

    /**
     * Result of DogStatsTask, handed from the background thread to onPostExecute: distance in
     * meters, averageSpeed in the positions' speed unit, barkTime in the unit of the positions'
     * update times.
     */
    public final class DogStats {
        public float distance;
        public float averageSpeed;

        public long barkTime;

        public DogStats(float distance, float averageSpeed, long barkTime) {
            this.distance = distance;
            this.averageSpeed = averageSpeed;
            this.barkTime = barkTime;
        }
    }

    /**
     * doInBackground runs off the main thread and only reads the dog and stored positions;
     * onPostExecute runs on the main thread and writes the dialog's text views.
     */
    public final class DogStatsTask extends AsyncTask<Void, Void, DogStats> {

        @Override
        public final DogStats doInBackground(Void... voids) {
            if (dog != null) {
                // The window starts Prefs.getDogsTrackLength() minutes before now, so a value of
                // 60 covers positions from the last hour.
                DateTime started = DateTime.now().minusMinutes(Prefs.getDogsTrackLength());
                EHDog dog = DogTrackerDialog.this.dog;
                List<EHDogPosition> positions = HuntingQueries.findDogPositionsSince(dog, started);

                // Checked after the query so a task cancelled on dismiss skips the work; AsyncTask
                // then calls onCancelled instead of onPostExecute, so no views change.
                if (isCancelled()) {
                    return null;
                }

                // Path length is the sum of straight-line hops between consecutive positions in
                // list order, e.g. A to B 120 m plus B to C 80 m gives 200 m; fewer than two
                // positions give 0.
                float distance = 0;

                if (positions != null && positions.size() >= 2) {
                    EHDogPosition pos1;
                    EHDogPosition pos2;
                    Location l1;
                    Location l2;

                    for (int i = 0; i < positions.size() - 1; i++) {
                        pos1 = positions.get(i);
                        l1 = new Location("");
                        l1.setLongitude(pos1.getLongitude());
                        l1.setLatitude(pos1.getLatitude());

                        pos2 = positions.get(i + 1);
                        l2 = new Location("");
                        l2.setLongitude(pos2.getLongitude());
                        l2.setLatitude(pos2.getLatitude());

                        distance += l1.distanceTo(l2);
                    }
                }

                // Mean of the stored speeds with null counted as 0, e.g. 2, null and 4 give 6 / 3
                // = 2; an empty list keeps 0 and never divides.
                float averageSpeed = 0;

                if (positions != null && positions.size() > 0) {
                    for (EHDogPosition p: positions) {
                        averageSpeed += p.getSpeed() != null ? p.getSpeed() : 0;
                    }
                    averageSpeed = averageSpeed / positions.size();
                }

                long barkTime = 0;

                boolean barksWereIntense = false;

                // sums the time between consecutive positions with intense barking
                for (int i = 0; i < positions.size(); i++) {
                    if (BarkLevel.fromString(positions.get(i).getBarkLevel()) == BarkLevel.BARKS_INTENSE) {
                        if (barksWereIntense) {
                            long t1 = positions.get(i).getUpdated();
                            long t2 = positions.get(i - 1).getUpdated();
                            barkTime += Math.abs(t1 - t2);
                        } else {
                            barksWereIntense = true;
                        }
                    } else {
                        barksWereIntense = false;
                    }
                }

                return new DogStats(distance, averageSpeed, barkTime);
            }

            return null;
        }

        @Override
        public final void onPostExecute(DogStats stats) {
            // A null result (no dog) leaves the texts unchanged. Bark time is divided by 60 and
            // shown with no decimals, so 180 becomes "3 min".
            if (stats != null) {
                traveledDistanceText.setText(LocationFormatUtils.formatMeters(stats.distance));
                averageSpeedText.setText(formatSpeed(stats.averageSpeed));
                totalBarkTimeText.setText(String.format("%.0f min", AppUtils.roundTo(stats.barkTime / 60.0, 0)));
            }
        }
    }
}
