/*
 * Shows a Garmin tracker in the inherited tracker form and adapts the form for handheld devices
 * and LTE trackers. onViewCreated creates and attaches a presenter, relabels and hides rows by
 * device type, and then lets the presenter finish setup; the fill methods load the tracker's
 * values into read-only fields. Saving copies the form into the shared tracker and sends a create
 * or an update request, depending on whether the tracker is already saved. Each request callback
 * is kept on the presenter, so a repeated request cancels the earlier one. Deleting goes through a
 * confirmation dialog whose result, with request code 7001, returns to onActivityResult, which
 * deletes either the LTE tracker's Garmin device or the tracker itself.
 */
package com.application.hunting.map.etrackers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.WarningDialogClickListener;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.TextWithMarkView;
import com.application.hunting.ui.map.menu_forms.EditZalvoTorFragment;

import app.callbacks.TrackerSaveHandler;

import app.helpers.CollectionUtils;
import app.helpers.LocationFormatUtils;

import java.util.ArrayList;
import java.util.List;

import app.spinner.IconSpinnerAdapter;

import app.garmin.GarminTrackerView;
import app.garmin.TrackerSaveCallback;
import app.garmin.TrackerUpdateCallback;
import app.garmin.TrackerDeleteCallback;
import app.garmin.DeviceDeleteCallback2;

import api.callback.EasyhuntRepository;
import api.DeviceDeleteRequest;
import api.ETrackerDeleteCallback;

import app.gamecamera.TrackerDetailsCallback;

import resources.ResourceProvider;

import io.reactivex.schedulers.Schedulers;

/**
 * Tracker form fragment.
 */
public class GarminTrackerDetailsFragment extends EditZalvoTorFragment implements GarminTrackerView {

    /**
     * Created anew in onViewCreated; the save and delete code reaches the repository and the
     * request callbacks through it.
     */
    public GarminTrackerDetailsPresenter presenter;

    @BindView(R.id.zalvotor_name_label)
    public TextWithMarkView zalvoTorNameLabel;

    @BindView(R.id.device_id_label)
    public TextView deviceIdLabel;

    @BindView(R.id.device_id_description)
    public TextView deviceIdDescription;

    @BindView(R.id.device_number_label)
    public TextView deviceNumberLabel;

    @BindView(R.id.device_number_description)
    public TextView deviceNumberDescription;

    /**
     * Create new instance of tracker form for handheld or LTE tracker.
     *
     * @return tracker form fragment
     */
    public static GarminTrackerDetailsFragment newInstance(ZalvoTor tracker) {
        // The null check runs before resolveTracker, so resolveTracker never sees null.
        if (tracker == null) {
            throw new IllegalArgumentException("Argument 'tracker' cannot be null");
        }

        // The resolved tracker, not the argument as passed in, is what gets stored in the
        // fragment's arguments.
        tracker = resolveTracker(tracker);

        GarminTrackerDetailsFragment fragment = new GarminTrackerDetailsFragment();
        Bundle args = createArguments(tracker);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is bound to the fragment's lifecycle and exists before the superclass view
        // setup runs.
        this.presenter = new GarminTrackerDetailsPresenter();
        this.presenter.attach(this, getLifecycle());

        super.onViewCreated(view, savedInstanceState);

        ResourceProvider rs = resourceProvider;

        // update ids labels and descriptions
        if (isHandheld()) {
            // Handheld devices get collar id and model wording; LTE trackers only relabel the id
            // row as a unit id.
            deviceIdLabel.setText(rs.getString(R.string.text_collar_id) + ":");
            deviceIdDescription.setText(rs.getString(R.string.text_collar_id_description));
            deviceNumberLabel.setText(rs.getString(R.string.text_collar_model) + ":");
            deviceNumberDescription.setText(rs.getString(R.string.text_collar_model_description));
        } else if (isLteTracker()) {
            deviceIdLabel.setText(rs.getString(R.string.text_unit_id) + ":");
        }

        // Handheld devices hide the name and id rows entirely; LTE trackers keep the id field but
        // drop its description.
        if (isHandheld()) {
            zalvoTorNameLabel.setVisibility(View.GONE);
            zalvoTorNameEditText.setVisibility(View.GONE);
            deviceIdLabel.setVisibility(View.GONE);
            deviceIdDescription.setVisibility(View.GONE);
            deviceIdEditText.setVisibility(View.GONE);
        } else if (isLteTracker()) {
            deviceIdDescription.setVisibility(View.GONE);
        }
        // The model row is hidden for every device type, although fillDeviceNumber still fills it.
        deviceNumberLabel.setVisibility(View.GONE);
        deviceNumberDescription.setVisibility(View.GONE);
        deviceNumberEditText.setVisibility(View.GONE);

        // clear header action text
        MenuFormHeaderFragment headerFragment =
                (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            // The header is looked up by id and may be absent, hence the null check.
            headerFragment.setActionText("");
        }

        // remove top margin of teams list for handheld
        if (isHandheld() && zalvoTorTeamsRecyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) zalvoTorTeamsRecyclerView.getLayoutParams();
            layoutParams.topMargin = 0;
            zalvoTorTeamsRecyclerView.setLayoutParams(layoutParams);
        }

        // This runs last, after all views are configured; the presenter then calls hideLoading,
        // which clears saveInProgress.
        presenter.onViewReady();
    }

    @Override
    public final String getTitleText() {
        // A new tracker shows the add-collar title, and an existing one shows its own name.
        return isNewTracker() ? getString(R.string.text_add_garmin_collar) : tracker.getName();
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final void fillName() {
        // The name is shown but cannot be edited.
        zalvoTorNameEditText.setText(tracker.getName());
        zalvoTorNameEditText.setEnabled(false);
    }

    @Override
    public final int validateFields() {
        // The name must be non-empty; the method returns the error message's string resource id,
        // or 0 when the form is valid.
        if (TextUtils.isEmpty(zalvoTorNameEditText.getText().toString())) {
            zalvoTorNameEditText.requestFocus();
            return R.string.error_create_eTrack_failed_empty_name_message;
        }
        return 0;
    }

    public final String getWarningMessage() {
        ResourceProvider rs = resourceProvider;
        // Joins the general colour-change warning and the LTE-specific one, each passed through
        // appendPeriodIfMissing, with a single space between them.
        String text1 = LocationFormatUtils.appendPeriodIfMissing(rs.getString(R.string.warning_handheld_changing_color_general));
        String text2 = LocationFormatUtils.appendPeriodIfMissing(rs.getString(R.string.warning_handheld_changing_color_message_for_lte_tracker));
        return String.format("%s %s", text1, text2);
    }

    @Override
    public final void hideDeleteButton() {
        // The button is hidden for a new tracker and shown for a saved one; it is enabled only
        // when isDeleteEnabled holds.
        deleteButton.setVisibility(isNewTracker() ? View.GONE : View.VISIBLE);
        deleteButton.setEnabled(isDeleteEnabled());
    }

    @Override
    public final void onDeviceIdChanged() {
    }

    @Override
    public final void fillDeviceId() {
        String trackerId;
        if (isLteTracker()) {
            // An LTE tracker shows its Garmin unit device number, or an empty string when it has
            // none; other types show the device id. Either way the field is read-only.
            trackerId = tracker.getGarminUnitDeviceNumber() != null ? tracker.getGarminUnitDeviceNumber().toString() : "";
        } else {
            trackerId = tracker.getDeviceId();
        }
        deviceIdEditText.setText(trackerId);
        deviceIdEditText.setEnabled(false);
    }

    @Override
    public final void fillDeviceNumber() {
        // Sets sentence capitalisation for the model text, although the field is disabled and
        // hidden in onViewCreated.
        deviceNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        deviceNumberEditText.setText(tracker.getModel());
        deviceNumberEditText.setEnabled(false);
    }

    public final void onColorChanged() {
    }

    @Override
    public final void hideTrackColorViews() {
        // Only LTE trackers show a colour. The spinner lists the colorMap values and preselects
        // the position of the tracker's colour key.
        if (isLteTracker()) {
            List<Integer> colors = new ArrayList<>(colorMap.values());
            IconSpinnerAdapter adapter = new IconSpinnerAdapter(EasyhuntApp.appContext, colors);
            adapter.spinner = trackColorSpinner;
            adapter.iconHeight = getResources().getDimensionPixelSize(R.dimen.list_item_icon_size);
            adapter.iconMargin = getResources().getDimensionPixelOffset(R.dimen.m_padding);
            trackColorSpinner.setAdapter(adapter);

            ColorEnum trackColor = ColorEnum.fromColorName(tracker.getTrackColor());
            int itemIndex = CollectionUtils.indexOfKey(colorMap, trackColor);
            trackColorSpinner.setSelection(itemIndex);
            // The spinner itself is disabled, so taps land on this click area, which opens a
            // warning dialog with code 1.
            trackColorSpinnerClickArea.setOnClickListener(new WarningDialogClickListener(this, 1));

            trackColorLabel.setVisibility(View.VISIBLE);
            trackColorSpinner.setVisibility(View.VISIBLE);
            trackColorSpinner.setEnabled(false);
        } else {
            trackColorLabel.setVisibility(View.GONE);
            trackColorSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // The tracker from the saved state replaces the current one.
        tracker = restoreTracker(savedInstanceState);
    }

    @Override
    public final void onSaveClicked() {
        // Returns early when there is no tracker, a request is already running, or the form is
        // invalid.
        if (tracker == null || isSaveInProgress() || !isFormValid()) {
            return;
        }

        // beginSave runs first so the request carries the form's current values and the flag
        // blocks repeated taps until hideLoading.
        beginSave();
        // new trackers are created, saved ones are updated
        if (!tracker.isSaved()) {
            // The previous callback of the same kind is cancelled before it is replaced, so the
            // presenter keeps only the latest request.
            if (presenter.saveCallback != null) {
                presenter.saveCallback.cancel();
            }
            presenter.saveCallback = new TrackerSaveCallback(presenter);
            presenter.showProgress();
            EasyhuntRepository repository = presenter.apiService;
            repository.api.saveZalvoTor(tracker,
                    repository.new DbBackedCallback<>(new TrackerSaveHandler(repository), presenter.saveCallback));
        } else {
            if (presenter.updateCallback != null) {
                presenter.updateCallback.cancel();
            }
            presenter.updateCallback = new TrackerUpdateCallback(presenter);
            presenter.showProgress();
            EasyhuntRepository repository = presenter.apiService;
            repository.api.updateZalvoTor(tracker.forSending(),
                    repository.new DbBackedCallback<>(new TrackerDetailsCallback(repository), presenter.updateCallback));
        }
    }

    @Override
    public final void showDeleteDialog() {
        if (tracker == null) {
            return;
        }

        // When a dialog with this tag is already in the manager, it is shown again instead of a
        // second one being created.
        FragmentManager manager = getFragmentManager();
        String tag = SimpleDialog.TAG + ":DeleteGarminTracker";
        SimpleDialog dialog = (SimpleDialog) manager.findFragmentByTag(tag);
        if (dialog == null) {
            String title;
            String description;
            // An LTE tracker's message names it, for example message Delete tracker and name Rex
            // give: Delete tracker "Rex"? Collars get a fixed message.
            if (isLteTracker()) {
                title = getString(R.string.dialog_delete_tracker_title);
                description = String.format("%s \"%s\"?", resourceProvider.getString(R.string.dialog_delete_tracker_message), tracker.getName());
            } else {
                title = getString(R.string.dialog_delete_collar_title);
                description = getString(R.string.dialog_delete_collar_message);
            }
            dialog = SimpleDialog.newInstanceWithXlPadding(title, description, null);
            // The confirm button is disabled offline; the target fragment and code 7001 route the
            // answer back to onActivityResult.
            dialog.setPositiveButtonDisabledOffline();
            dialog.setTargetFragment(this, 7001);
        }

        dialog.show(manager, tag);
    }

    @Override
    public final void onDeleteButtonClick(View view) {
        if (tracker == null) {
            return;
        }

        // The dialog is opened through the presenter's view, and only while that view is attached.
        if (presenter.isViewAttached()) {
            presenter.view.showDeleteDialog();
        }
    }

    public final boolean isHandheld() {
        // Both type checks return false when there is no tracker, so every type branch is skipped
        // in that case.
        return tracker != null && tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_HANDHELD;
    }

    public final boolean isLteTracker() {
        return tracker != null && tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER;
    }

    @Override
    public final void showError(EHAPIError error) {
        // The API error is shown next to the name field, and the form scrolls to the top so it can
        // be seen.
        showApiError(error, zalvoTorNameErrorTextView);
        scrollView.scrollTo(0, 0);
    }

    @Override
    public final void hideLoading() {
        // Every tracker request ends here, on success and on error, so the save is over.
        saveInProgress = false;
    }

    /**
     * Set by beginSave while a save or update request runs; hideLoading clears it.
     */
    public boolean saveInProgress;

    public final boolean isSaveInProgress() {
        return saveInProgress;
    }

    /**
     * Copies the form into the tracker, so the request carries the current values, and marks the
     * save as running until hideLoading.
     */
    public final void beginSave() {
        // The copy happens before the flag is set, so the tracker already holds the form values
        // when the request is built.
        copyFieldsToTracker();
        saveInProgress = true;
    }

    /**
     * Only an existing tracker can be deleted, and only while the server can be reached.
     */
    public final boolean isDeleteEnabled() {
        return !isNewTracker() && isOnline();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed answer from the delete dialog, request code 7001, gets past this check.
        if (resultCode != Activity.RESULT_OK || requestCode != 7001) {
            return;
        }

        if (tracker == null) {
            return;
        }

        // LTE trackers are deleted together with their Garmin device
        if (tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER) {
            Long garminUnitId = tracker.getGarminUnitId();
            GarminDevice device = (GarminDevice) EHRoomDB.getInstance().getGarminDeviceDao().getById(garminUnitId)
                    .subscribeOn(Schedulers.io()).blockingGet();
            // Nothing is sent, and no progress is shown, unless the device exists locally and is
            // saved; the callback receives the device and its LTE tracker.
            if (device != null && device.isSaved()) {
                if (presenter.deleteDeviceCallback != null) {
                    presenter.deleteDeviceCallback.cancel();
                }
                ZalvoTor lteTracker = device.getLteTracker();
                presenter.deleteDeviceCallback = new DeviceDeleteCallback2(presenter, device, lteTracker);
                presenter.showProgress();
                EasyhuntRepository repository = presenter.apiService;
                long deviceId = device.getId();
                repository.api.deleteGarminDevice(deviceId,
                        repository.new DbBackedCallback<>(new DeviceDeleteRequest(repository, deviceId), presenter.deleteDeviceCallback));
            }
        } else if (tracker.getId() != null) {
            if (presenter.deleteTrackerCallback != null) {
                presenter.deleteTrackerCallback.cancel();
            }
            presenter.deleteTrackerCallback = new TrackerDeleteCallback(presenter, tracker);
            presenter.showProgress();
            EasyhuntRepository repository = presenter.apiService;
            // The id is unboxed only after the null check above.
            long trackerId = tracker.getId();
            repository.api.deleteZalvoTor(trackerId,
                    repository.new DbBackedCallback<>(new ETrackerDeleteCallback(repository, trackerId), presenter.deleteTrackerCallback));
        }
    }
}
