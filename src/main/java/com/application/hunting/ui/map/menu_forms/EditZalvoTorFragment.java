/*
 * Runs an add/edit form for one ZalvoTor. The tracker is restored from saved state or arguments,
 * copied into the bound views, and copied back from visible, enabled views on stop and before
 * saving. Saving validates the fields first; a new tracker is saved only after a device-number
 * lookup by device id succeeds, while a saved one is sent straight to the repository. Network
 * calls post update and reload events around their work and report failures under a field or in a
 * dialog. Their latest callbacks are kept in fields so a newer request or view teardown can cancel
 * them. Team dog choices arrive as TeamChangedEvent on the event bus, and for saved trackers each
 * change is also sent to the server.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.TeamListAdapter;

import api.callback.EasyhuntRepository;
import api.callback.TrackerTeamCallback;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.callbacks.ActionConsumer;
import app.callbacks.TrackerSaveHandler;

import app.garmin.TrackerUtils;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.TextWithMarkView;
import com.application.hunting.utils.ui.DialogUtils;
import com.google.gson.Gson;

import app.events2.EventPoster;

import app.helpers.CollectionUtils;
import app.helpers.ViewHelper;

import app.ui.KeyboardAwareScroller;

import quaterel.EditZalvoTorListener;


import messages.TeamChangedEvent;
import app.tracker.events.TrackerSavedEvent;

import app.devices.support.DeviceStatus;
import app.devices.support.TeamDogSelection;

import retrofit.client.Response;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

/**
 * Form for adding or editing one ZalvoTor. The tracker field is the working copy that the views
 * are filled from and copied back into.
 */
public class EditZalvoTorFragment extends BaseFragment {
	/**
	 * Created in onViewCreated and null before it, which is why setUserVisibleHint checks it;
	 * registration then follows onStart/onStop and the visibility hint.
	 */
	public KeyboardAwareScroller keyboardScroller;
	/**
	 * Latest device-number lookup; each lookupDeviceNumber call cancels it before replacing it.
	 */
	public EasyhuntRepository.CancelableCallback deviceNumberCallback;
	/**
	 * Latest save request; a new save cancels the previous one so only the newest response updates
	 * the form.
	 */
	public EasyhuntRepository.CancelableCallback saveCallback;

	/**
	 * Null when nothing was passed or restored; isNewTracker and isInactive both report true for
	 * null, and onViewCreated then leaves the views unfilled.
	 */
	public ZalvoTor tracker;

	/**
	 * Required digit count for a new device id, read from resources in onViewCreated; validation
	 * and the automatic lookup both compare the typed length with it exactly.
	 */
	public int deviceIdLength;
	public Unbinder unbinder;
	public TeamListAdapter teamAdapter;
	public static final int UNSET_VALUE = 0;
	/**
	 * Insertion-ordered, so copyFieldsToTracker can map a spinner position to the key at that same
	 * position.
	 */
	public final LinkedHashMap<ColorEnum, Integer> colorMap = TrackerUtils.getTrackerColors();
	@BindView(R.id.scroll_view) public NestedScrollView scrollView;

	@BindView(R.id.zalvotor_name_edit_text) public EditText zalvoTorNameEditText;
	@BindView(R.id.zalvotor_name_error_text_view) public TextView zalvoTorNameErrorTextView;

	@BindView(R.id.device_id_edit_text) public EditText deviceIdEditText;
	@BindView(R.id.device_id_error_text_view) public TextView deviceIdErrorTextView;
	@BindView(R.id.device_number_edit_text) public EditText deviceNumberEditText;

	@BindView(R.id.zalvotor_teams_recycler_view) public RecyclerView zalvoTorTeamsRecyclerView;

	@BindView(R.id.track_color_label) public TextWithMarkView trackColorLabel;
	@BindView(R.id.track_color_spinner) public Spinner trackColorSpinner;
	@BindView(R.id.track_color_spinner_click_area) public View trackColorSpinnerClickArea;

	@BindView(R.id.inactive_text_view) public TextView inactiveTextView;
	@BindView(R.id.delete_button) public Button deleteButton;

	public String getSubtitle() {
		return "";
	}

	/**
	 * Loading is signalled by posting an update event and ended by the reload event in
	 * hideLoading; the network methods below post the same pair directly.
	 */
	@Override public void showLoading() {
		EventPoster.postUpdateEvent();
	}

	@Override public void hideLoading() {
		EventPoster.postReloadEvent();
	}

	/**
	 * The tracker is restored only when none is held yet, so a tracker the instance still holds is
	 * not overwritten by older saved state or arguments.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (tracker == null) {
			restoreState(savedInstanceState);
		}
		return inflater.inflate(R.layout.fragment_edit_zalvotor, container, false);
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before anything below touches them; the binder is released in
		// onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		deviceIdLength = getResources().getInteger(R.integer.etrack_mini_id_length);
		keyboardScroller = new KeyboardAwareScroller(getActivity(), scrollView);

		MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
		if (headerFragment != null) {
			headerFragment.setTitle(stringResolver.translate(getTitleText()));
			headerFragment.setActionText(getSaveButtonText());
			// The header action starts enabled only when online, and onNetworkChanged updates it
			// later.
			headerFragment.setActionEnabled(isOnline());
			headerFragment.actionListener = new ActionConsumer(this, 2);
		}

		if (tracker != null) {
			fillName();
			fillDeviceId();
			fillDeviceNumber();
			hideTrackColorViews();

			// Inactive trackers show a notice instead of the team list, so teamAdapter stays null
			// for them.
			if (isInactive()) {
				zalvoTorTeamsRecyclerView.setVisibility(View.GONE);
			} else {
				teamAdapter = new TeamListAdapter(tracker.getTeams(), new EditZalvoTorListener(this));
				zalvoTorTeamsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
				zalvoTorTeamsRecyclerView.setAdapter(teamAdapter);
				// Scrolling is left to the enclosing NestedScrollView.
				zalvoTorTeamsRecyclerView.setNestedScrollingEnabled(false);
				zalvoTorTeamsRecyclerView.setVisibility(View.VISIBLE);
			}
			inactiveTextView.setVisibility(isInactive() ? View.VISIBLE : View.GONE);
			hideDeleteButton();
		}
	}

	public void fillName() {
		zalvoTorNameEditText.setText(tracker.getName());
	}

	public void fillDeviceId() {
		deviceIdEditText.setText(tracker.getDeviceId());
		// The device id can be typed only for an unsaved tracker; for a saved one the field is
		// disabled, which also keeps copyFieldsToTracker from overwriting the stored id.
		deviceIdEditText.setEnabled(isNewTracker());
		if (isNewTracker()){
			// Only digits and at most deviceIdLength characters are accepted, matching the
			// exact-length check in validateFields.
			deviceIdEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
			ViewHelper.setMaxLength(deviceIdEditText, deviceIdLength);
			ViewHelper.addInputFilter(deviceIdEditText, new InputFilter.AllCaps());
		}
	}

	public void fillDeviceNumber() {
		// The number is shown only when the device can be called or texted; otherwise a dash is
		// shown.
		Boolean hasNumber = tracker.getCallable() || tracker.getSMSable();
		deviceNumberEditText.setText(hasNumber ? tracker.getDeviceNumber() : "-");
	}

	public void hideTrackColorViews() {
		trackColorLabel.setVisibility(View.GONE);
		trackColorSpinner.setVisibility(View.GONE);
	}

	@Override public void onNetworkChanged(boolean isOnline) {
		// Recomputes the save action for the new connectivity and rebinds the team list.
		MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
		if (headerFragment != null) {
			headerFragment.setActionEnabled(isOnline());
		}

		if (teamAdapter != null) {
			teamAdapter.notifyDataSetChanged();
		}

		hideDeleteButton();
	}

	public void hideDeleteButton() {
		deleteButton.setVisibility(View.GONE);
	}

	/**
	 * Returns 0 when valid, otherwise the string id of the first failure: empty name, then, for
	 * new trackers only, an empty or wrong-length device id. The failing field gets focus, and
	 * isFormValid reads that focus to choose where to show the message. Example: with a length of
	 * 15 and "12345" typed, the name check passes and the length error is returned.
	 */
	public int validateFields() {
		int errorMessageId = 0;

		String zalvoTorName = zalvoTorNameEditText.getText().toString();
		String imei = deviceIdEditText.getText().toString();

		if (TextUtils.isEmpty(zalvoTorName)) {
			errorMessageId = R.string.error_create_eTrack_failed_empty_name_message;
			zalvoTorNameEditText.requestFocus();

		} else if (isNewTracker()) {
			if (TextUtils.isEmpty(imei)) {
				errorMessageId = R.string.error_create_eTrack_failed_empty_imei_message;
				deviceIdEditText.requestFocus();

			} else if (imei.length() != deviceIdLength) {
				errorMessageId = R.string.error_create_eTrack_failed_imei_lenght_message;
				deviceIdEditText.requestFocus();
			}
		}

		return errorMessageId;
	}

	public void copyFieldsToTracker() {
		// Without a tracker there is nothing to write to.
		if (tracker == null) return;

		// Only fields the user could edit are copied, so hidden or disabled views never overwrite
		// tracker values.
		if (ViewHelper.isVisibleAndEnabled(zalvoTorNameEditText)) {
			tracker.setName(zalvoTorNameEditText.getText().toString());
		}

		if (ViewHelper.isVisibleAndEnabled(deviceIdEditText)) {
			tracker.setDeviceId(deviceIdEditText.getText().toString());
		}

		if (ViewHelper.isVisibleAndEnabled(trackColorSpinner)) {
			// Spinner position n maps to the nth key of colorMap; a null key leaves the colour
			// unchanged.
			ColorEnum color = CollectionUtils.keyAt(colorMap, trackColorSpinner.getSelectedItemPosition());
			if (color != null) {
				tracker.setTrackColor(color.getColorName());
			}
		}
	}

	/**
	 * A missing tracker counts as new, as does one not yet saved.
	 */
	public boolean isNewTracker() {
		return tracker == null || !tracker.isSaved();
	}

	@OnClick void onButtonClick(View view) {
		// Consume click event
	}

	@OnClick public void onDeleteButtonClick(View view) {
	}

	/**
	 * New trackers first look up their device number and are saved only if that succeeds; saved
	 * ones are saved directly. Nothing is sent when validation fails.
	 */
	public void onSaveClicked() {
		if (tracker == null) return;

		if (isFormValid()) {
			if (isNewTracker()) {
				lookupDeviceNumber(true);
			} else {
				saveZalvoTor();
			}
		}
	}

	/**
	 * A shown error is cleared as soon as the id is edited. For new trackers a lookup starts when
	 * the length matches exactly; any other length cancels a running lookup and clears the number.
	 * Example with a length of 15: typing the 15th digit starts a lookup, and deleting one digit
	 * cancels it and empties the number field.
	 */
	@OnTextChanged public void onDeviceIdChanged() {
		if (deviceIdErrorTextView.getVisibility() == View.VISIBLE) {
			showFieldError(null, deviceIdErrorTextView);
		}

		if (isNewTracker()) {
			if (deviceIdEditText.getText().toString().length() == deviceIdLength) {
				lookupDeviceNumber(false);
			} else {
				cancelDeviceLookup();
				deviceNumberEditText.setText("");
			}
		}
	}

	@OnTextChanged public void onZalvoTorNameChanged() {
		if (zalvoTorNameErrorTextView.getVisibility() == View.VISIBLE) {
			showFieldError(null, zalvoTorNameErrorTextView);
		}
	}

	/**
	 * The title depends on add versus edit. The message goes under whichever field validateFields
	 * focused, or into a dialog when neither has focus.
	 */
	public boolean isFormValid() {
		int errorMessageId = validateFields();
		if (errorMessageId != 0) {
			boolean isNew = isNewTracker();
			int errorTitleId = isNew ? R.string.error_create_eTrack_failed_title
					                                           : R.string.error_update_eTrack_failed_title;

			TextView errorTextView = null;
			if (zalvoTorNameEditText.isFocused()) {
				errorTextView = zalvoTorNameErrorTextView;
			} else if (deviceIdEditText.isFocused()) {
				errorTextView = deviceIdErrorTextView;
			}

			String errorTitle = stringResolver.getString(errorTitleId);
			String errorMessage = stringResolver.getString(errorMessageId);
			showError(errorTitle, errorMessage, errorMessage, errorTextView);
		}
		return errorMessageId == 0;
	}

	/**
	 * A null or empty cause hides the error view, so passing null clears it.
	 */
	public void showFieldError(String errorCause, TextView errorTextView) {
		errorTextView.setText(errorCause);
		errorTextView.setVisibility(!TextUtils.isEmpty(errorCause) ? View.VISIBLE : View.GONE);
	}

	public void showApiError(EHAPIError error, TextView errorTextView) {
		showError(error.getErrorTitle(), error.getErrorMessage(), error.getCauseString(), errorTextView);
	}

	/**
	 * Uses the inline view when both a cause and a view are present; otherwise it falls back to a
	 * dialog, which is skipped when the fragment has no activity.
	 */
	public void showError(String errorTitle, String errorMessage, String errorCause, TextView errorTextView) {
		if (!TextUtils.isEmpty(errorCause) && errorTextView != null) {
			showFieldError(errorCause, errorTextView);
		} else if (getActivity() != null) {
			DialogUtils.showErrorDialog(getActivity(), errorTitle, errorMessage);
		}
	}

	/**
	 * Applies a dog choice to the matching team, and a null dog id clears the name as well. Saved
	 * trackers push the change to the server at once, while new ones keep it until the tracker is
	 * saved. Events for teams not on this tracker are ignored.
	 */
	public void onEventMainThread(TeamChangedEvent event) {
		Long teamId = event.teamId;
		ZalvoTor.Team zalvoTorTeam = tracker.getTeamById(teamId);

		ZalvoTor.Dog dog = event.dog;

		if (zalvoTorTeam != null) {
			Long dogId = dog.getId();
			zalvoTorTeam.setDogId(dogId);
			zalvoTorTeam.setDogName(dogId != null ? dog.getName() : null);
			if (!isNewTracker()) {
				updateTeamVisibility(zalvoTorTeam);
			}
			// Redraws only the changed row, located by the team's position in the adapter's list.
			teamAdapter.notifyItemChanged(teamAdapter.teams.indexOf(zalvoTorTeam));
		}
	}

	@Override public void onStart() {
		super.onStart();
		EasyhuntApp.eventBus.register(this);
		showProgress();
		keyboardScroller.registerListener();

		// A sticky event posted while the form was stopped is handled once here and then removed,
		// so a later start does not apply the same change twice.
		TeamChangedEvent changeEvent = EasyhuntApp.eventBus.getStickyEvent(TeamChangedEvent.class);
		if (changeEvent != null) {
			onEventMainThread(changeEvent);
			EasyhuntApp.eventBus.removeStickyEvent(TeamChangedEvent.class);
		}
	}

	@Override public void onStop() {
		super.onStop();
		EasyhuntApp.eventBus.unregister(this);
		hideProgress();
		keyboardScroller.unregisterListener();
		// Edits are written back so the fragment's tracker holds what was typed when the view is
		// rebuilt.
		copyFieldsToTracker();
	}

	/**
	 * The header title is set once in onViewCreated, so it shows add or edit as of that moment.
	 */
	public String getTitleText() {
		return isNewTracker() ? getString(R.string.text_add_etrack) : getString(R.string.text_edit_etrack);
	}

	public String getSaveButtonText() {
		return stringResolver.getString(R.string.save_button);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Pending requests are cancelled before the views they update are unbound.
		cancelRequests();
		EventPoster.postReloadEvent();
		unbinder.unbind();
		keyboardScroller.detach();
	}

	public void cancelRequests() {
		cancelDeviceLookup();
		if (saveCallback != null) {
			saveCallback.cancel();
		}
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onViewCreated creates the scroller.
		if (keyboardScroller != null) {
			if (isVisibleToUser) {
				keyboardScroller.registerListener();
			} else {
				keyboardScroller.unregisterListener();
			}
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		// Key read back by restoreTracker; arguments use "ZALVOTOR_ARG" instead.
		outState.putSerializable("ZALVOTOR", tracker);
	}

	public void restoreState(@Nullable Bundle savedInstanceState) {
		tracker = restoreTracker(savedInstanceState);
	}

	@Nullable
	public <T extends ZalvoTor> T restoreTracker(@Nullable Bundle savedInstanceState) {
		T tracker = null;
		if (savedInstanceState != null) {
			tracker = (T) savedInstanceState.getSerializable("ZALVOTOR");
		} else {
			Bundle arguments = getArguments();
			if (arguments != null) {
				tracker = (T) arguments.getSerializable("ZALVOTOR_ARG");
			}
		}
		return tracker;
	}

	/**
	 * Gson is given the tracker's runtime class, so a subclass stays a subclass in the copy. The
	 * tracker must not be null.
	 */
	public static Bundle createArguments(ZalvoTor tracker) {
		Bundle bundle = new Bundle();
		// Deep copy through JSON so the form edits its own instance
		Gson gson = new Gson();
		ZalvoTor trackerCopy = gson.fromJson(gson.toJson(tracker), tracker.getClass());
		bundle.putSerializable("ZALVOTOR_ARG", trackerCopy);
		return bundle;
	}

	/**
	 * For a tracker with an id, prefers the database copy and falls back to the given tracker when
	 * the lookup yields null; a tracker without an id is returned as is. blockingGet blocks the
	 * calling thread until the query answers.
	 */
	public static ZalvoTor resolveTracker(ZalvoTor tracker) {
		ZalvoTor resolvedTracker = tracker;
		if(tracker.getId() != null) {
			Long trackerId = tracker.getId();
			EHRoomDB database = EHRoomDB.getInstance();
			ZalvoTor dbTracker = database.getZalvoTorDao()
					                     .getById(trackerId)
					                     .blockingGet();
			resolvedTracker = dbTracker != null ? dbTracker : tracker;
		}
		return resolvedTracker;
	}

	/**
	 * Null counts as inactive; otherwise a tracker is inactive only when it is saved and needs a
	 * subscription, so unsaved trackers are never inactive.
	 */
	public boolean isInactive() {
		return tracker == null || tracker.isSaved() && tracker.isNeedSubscription();
	}

	public void saveZalvoTor() {
		// Fields are copied first so the request carries the latest edits.
		copyFieldsToTracker();

		if (saveCallback != null) {
			saveCallback.cancel();
		}
		// Both outcomes post the reload event that ends the loading started below; on success the
		// saved tracker is also announced on the bus before a refresh.
		saveCallback = new EasyhuntRepository.CancelableCallback<ZalvoTor>() {
			@Override public void onSuccess(ZalvoTor data) {
				EventPoster.postReloadEvent();
				EasyhuntApp.eventBus.post(new TrackerSavedEvent(data));
				EventPoster.postRefreshEvent();
			}

			@Override public void onError(EHAPIError error) {
				EventPoster.postReloadEvent();
				showApiError(error, deviceIdErrorTextView);
			}
		};

		EventPoster.postUpdateEvent();
		EasyhuntRepository repository = EasyhuntApp.repository;
		repository.api.saveZalvoTor(tracker, repository.new DbBackedCallback<>(new TrackerSaveHandler(repository), saveCallback));
	}

	/**
	 * The device id is read before cancelling, so it is the text at call time. With save set,
	 * loading is shown, success goes on to saveZalvoTor, and errors appear under the device id.
	 * Without it, as while typing, errors are ignored.
	 */
	public void lookupDeviceNumber(boolean save) {
		String deviceId = deviceIdEditText.getText().toString();
		cancelDeviceLookup();
		deviceNumberCallback = new EasyhuntRepository.CancelableCallback<DeviceStatus>() {
			@Override public void onSuccess(DeviceStatus data) {
				// The number is filled in both modes, so a lookup started while typing also fills
				// the field.
				deviceNumberEditText.setText(data.getDeviceNumber());

				if (save) {
					EventPoster.postReloadEvent();
					saveZalvoTor();
				}
			}

			@Override public void onError(EHAPIError error) {
				if (save) {
					EventPoster.postReloadEvent();
					showApiError(error, deviceIdErrorTextView);
				}
			}
		};

		// Only save-mode lookups signal loading, matching the reload events posted only in save
		// mode above.
		if (save) {
			EventPoster.postUpdateEvent();
		}

		EasyhuntRepository repository = EasyhuntApp.repository;
		repository.api.getZalvoTorDeviceNumberByDeviceId(deviceId, repository.createCallback(deviceNumberCallback));
	}

	/**
	 * Sends one team's dog and selection for the saved tracker, with update and reload events
	 * around the request; the local tracker is updated only on success. The callback never reports
	 * itself canceled and is not kept in a field, so cancelRequests does not stop it.
	 */
	public void updateTeamVisibility(ZalvoTor.Team team) {
		EventPoster.postUpdateEvent();
		EasyhuntRepository repository = EasyhuntApp.repository;
		Long trackerId = tracker.getId();
		EasyhuntRepository.ResultCallback<Response> callback = new EasyhuntRepository.ResultCallback<Response>() {
			@Override public void onSuccess(Response data) {
				EventPoster.postReloadEvent();
				tracker.updateTeam(team);
			}

			@Override public void onError(EHAPIError error) {
				EventPoster.postReloadEvent();
				showApiError(error, deviceIdErrorTextView);
			}

			@Override public boolean isCanceled() {
				return false;
			}

			@Override public void setDisposable(Disposable disposable) {
			}
		};
		// The selection is sent as the string "true" or "false".
		TeamDogSelection selection = new TeamDogSelection(team.getTeamId(), team.getDogId(), team.isSelected() ? "true" : "false");
		TrackerTeamCallback teamCallback = new TrackerTeamCallback(repository, callback, trackerId, team);
		repository.api.setTrackerVisibility(trackerId, selection, teamCallback);
	}

	/**
	 * Does nothing when no lookup has been started.
	 */
	public void cancelDeviceLookup() {
		if (deviceNumberCallback != null) {
			deviceNumberCallback.cancel();
		}
	}
}
