/*
 * Hosts the form for creating or editing a calendar event and acts as the view for
 * EditCalendarEventPresenter. onCreate builds the presenter from the optional event id and
 * selected date arguments; the presenter fills the form through showEditForm and reads it back
 * through getFormData. Date fields cannot be typed into: a click or a focus gain opens a
 * SimpleDateDialog, and the picked value comes back through onActivityResult, keyed by a request
 * code for each field. Saving starts from the options menu, and confirming the nobody-invited
 * warning saves again with true. Presenter data and select-all button state survive recreation as
 * a Gson JSON string and a serializable, which onViewCreated restores.
 */
package com.application.hunting.team.calendar;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import app.helpers.KeyboardUtils;

import calendar.event.EditEventView;
import calendar.event.EventFormData;
import calendar.ui.EventParticipantAdapter;

import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDateDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.team.calendar.adapters.EventParticipantItem;
import com.application.hunting.team.calendar.enums.DateInputField;
import com.application.hunting.team.calendar.enums.EditCalendarEventInputError;
import com.application.hunting.team.calendar.helpers.SelectAllButtonsManager;
import com.application.hunting.utils.EHDateUtils;
import com.application.hunting.utils.ui.DialogUtils;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EditCalendarEventFragment extends BaseFragment implements EditEventView {

    public static final String TAG = EditCalendarEventFragment.class.getName();
    /**
     * Extra key under which onEventSaved hands the saved event's id to the target fragment.
     */
    public static final String RESULT_EXTRA_EVENT_ID = EditCalendarEventFragment.class.getCanonicalName() + ".EXTRA_CALENDAR_EVENT_ID";
    @BindView(R.id.error_title_text_view)
    public TextView errorEventTitleTextView;
    @BindView(R.id.error_start_date_text_view)
    public TextView errorStartDateTextView;
    @BindView(R.id.email_all_image_button)
    public ImageButton emailAllImageButton;
    @BindView(R.id.sms_all_image_button)
    public ImageButton smsAllImageButton;
    @BindView(R.id.not_send_all_image_button)
    public ImageButton notSendAllImageButton;
    @BindView(R.id.event_title_edit_text)
    public EditText eventTitleEditText;
    @BindView(R.id.start_date_edit_text)
    public EditText startDateEditText;
    @BindView(R.id.end_date_edit_text)
    public EditText endDateEditText;
    @BindView(R.id.rsvp_date_edit_text)
    public EditText rsvpDateEditText;
    @BindView(R.id.rem2_date_edit_text)
    public EditText rem2DateEditText;
    @BindView(R.id.info_edit_text)
    public EditText informationEditText;
    @BindView(R.id.sms_message_text_view)
    public TextView smsMessageTextView;
    @BindView(R.id.members_list_header)
    public View membersHeader;
    @BindView(R.id.members_recycler_view)
    public RecyclerView membersRecyclerView;
    @BindView(R.id.guests_list_header)
    public View guestsHeader;
    @BindView(R.id.guests_recycler_view)
    public RecyclerView guestsRecyclerView;
    public EditCalendarEventPresenter presenter;
    /**
     * One-shot flags read by onFocusChanged. Each one swallows the next focus gain, so a focus
     * change made by the code does not open a date picker.
     */
    public boolean inputErrorShown = false, restoringState = false;
    public Unbinder unbinder;
    public SelectAllButtonsManager selectAllButtonsManager;
    /**
     * Menu kept from onCreateOptionsMenu so showProgress can re-run onPrepareOptionsMenu. It stays
     * null until the menu has been created.
     */
    public Menu optionsMenu;

    /**
     * A non-null eventId means edit mode and a null one means create mode. onCreate tells the two
     * apart by whether the key is present, so a null argument removes the key instead of storing a
     * value.
     */
    public static EditCalendarEventFragment newInstance(Long eventId, DateTime selectedDate) {
        EditCalendarEventFragment fragment = new EditCalendarEventFragment();

        // Create/Edit Event
        Bundle bundle = fragment.getArgumentsOrCreate();
        if (eventId != null)
            bundle.putLong("EVENT_ID_ARG", eventId);
        else
            bundle.remove("EVENT_ID_ARG");

        // Create Event, selected date
        Bundle dateBundle = fragment.getArgumentsOrCreate();
        if (selectedDate != null)
            dateBundle.putSerializable("SELECTED_DATE_ARG", selectedDate);
        else
            dateBundle.remove("SELECTED_DATE_ARG");
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated. After this the bound view
        // fields must not be touched until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void showEditForm(EventFormData eventFormData) {
        EHCalendarEvent calendarEvent = eventFormData.event;

        // Dates are shown with formatMillisLocal on the event's local-time getters, while
        // getFormData parses the same text back with parseUtcDateTime.
        eventTitleEditText.setText(calendarEvent.getTitle());
        startDateEditText.setText(EHDateUtils.formatMillisLocal(calendarEvent.getStartAsLocal()));
        endDateEditText.setText(EHDateUtils.formatMillisLocal(calendarEvent.getEndAsLocal()));
        rsvpDateEditText.setText(EHDateUtils.formatMillisLocal(calendarEvent.getOsaDateAsLocal()));
        rem2DateEditText.setText(EHDateUtils.formatMillisLocal(calendarEvent.getRem2DateAsLocal()));
        informationEditText.setText(calendarEvent.getMisc());

        // Células de data não são editáveis, apenas utilizando o datepicker
        startDateEditText.setInputType(InputType.TYPE_NULL);
        endDateEditText.setInputType(InputType.TYPE_NULL);
        rsvpDateEditText.setInputType(InputType.TYPE_NULL);
        rem2DateEditText.setInputType(InputType.TYPE_NULL);

        // SMS message
        String smsMessage = eventFormData.event.getSmsMessage();
        smsMessageTextView.setText(smsMessage);

        // Participants
        setupParticipantList(membersHeader, membersRecyclerView, eventFormData.members);
        setupParticipantList(guestsHeader, guestsRecyclerView, eventFormData.guests);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // The menu save passes false; only a confirmed nobody-invited warning passes true,
                // in onActivityResult.
                presenter.saveEvent(false);
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Save is enabled only while the presenter reports a logged-in user. The check is skipped
        // when the fragment is not visible to the user.
        if (getUserVisibleHint()) {
            menu.findItem(R.id.action_save).setEnabled(presenter.isLoggedIn());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter state is stored as the JSON String returned by Gson, under a Serializable
        // key. onViewCreated reads it back only if it is a String.
        outState.putSerializable("PRESENTER_STATE", new Gson().toJson(
                new EditCalendarEventPresenter.SavedState(presenter.calendarEvent, presenter.members, presenter.guests)));
        outState.putSerializable("SELECT_ALL_BUTTONS_MANAGER_STATE", selectAllButtonsManager.getInstanceState());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        selectAllButtonsManager = new SelectAllButtonsManager(smsAllImageButton, emailAllImageButton, notSendAllImageButton);

        // Restore state
        if (savedInstanceState != null) {
            // Lets onFocusChanged ignore the first focus gain after recreation, so a restored
            // focus does not reopen a date picker.
            restoringState = true;
            Serializable presenterState = savedInstanceState.getSerializable("PRESENTER_STATE");
            // The presenter state is stored as the value returned by new Gson().toJson. Only a String
            // is read back, so a missing or differently typed entry leaves the presenter as it was
            // built in onCreate.
            if (presenterState instanceof String) {
                EditCalendarEventPresenter.SavedState state = new Gson()
                        .fromJson((String) presenterState, EditCalendarEventPresenter.SavedState.class);
                // A null result leaves the presenter fields and completed untouched.
                if (state != null) {
                    presenter.calendarEvent = state.event;
                    presenter.members = state.members;
                    presenter.guests = state.guests;
                    // Marks the restored data as already loaded on the presenter.
                    presenter.completed = true;
                }
            }
            selectAllButtonsManager.setInstanceState(savedInstanceState.getSerializable("SELECT_ALL_BUTTONS_MANAGER_STATE"));
        }

        if (getUserVisibleHint()) {
            // Chooses the create or edit title from whether the presenter is working on a new
            // event.
            int titleResId = presenter.isNewEvent() ? R.string.create_event : R.string.text_edit_event;
            setBottomBarVisible(true);
            setActionBarTitle(getString(titleResId));
        }
        presenter.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refresh SMS
        if (savedInstanceState != null)
            presenter.resendSmsMessage();
    }

    @Override
    public void showInputError(EditCalendarEventInputError inputError) {
        switch (inputError) {
            case EMPTY_TITLE:
                // Set before requestFocus so the focus gain that requestFocus triggers is
                // swallowed by onFocusChanged. For START_LATER_THAN_END this stops the start-date
                // picker from opening while the error label is shown.
                inputErrorShown = true;

                eventTitleEditText.requestFocus();
                errorEventTitleTextView.setVisibility(View.VISIBLE);
                break;
            case START_LATER_THAN_END:
                inputErrorShown = true;

                startDateEditText.requestFocus();
                errorStartDateTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onEventSaved(EHCalendarEvent calendarEvent) {
        // Without a target fragment the save result is not delivered anywhere.
        if (getTargetFragment() != null) {
            Intent resultIntent = new Intent();

            // Return calendar event ID
            if (calendarEvent != null && calendarEvent.getId() != null) {
                resultIntent.putExtra(RESULT_EXTRA_EVENT_ID, calendarEvent.getId());
            }

            // Deliver the result to the target fragment
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
        }
    }

    @Override
    public void showProgress() {
        // Re-evaluates whether Save should be enabled. This has no effect until
        // onCreateOptionsMenu has stored the menu.
        if (optionsMenu != null)
            onPrepareOptionsMenu(optionsMenu);
    }

    @Override
    public EventFormData getFormData() {
        // Reads all four date fields as displayed text. Empty fields, such as an end date cleared
        // with its button, are passed to parseUtcDateTime as empty strings.
        String startDate = startDateEditText.getText().toString();
        String endDate = endDateEditText.getText().toString();
        String rsvpDate = rsvpDateEditText.getText().toString();
        String remDate = rem2DateEditText.getText().toString();

        EHCalendarEvent calendarEvent = new EHCalendarEvent();
        calendarEvent.setTitle(eventTitleEditText.getText().toString());
        calendarEvent.setStart(EHDateUtils.parseUtcDateTime(startDate));
        calendarEvent.setEnd(EHDateUtils.parseUtcDateTime(endDate));
        calendarEvent.setOsaDate(EHDateUtils.parseUtcDateTime(rsvpDate));
        calendarEvent.setRem2Date(EHDateUtils.parseUtcDateTime(remDate));
        calendarEvent.setMisc(informationEditText.getText().toString());

        // The participant lists are the adapters' own item lists, which hold the per-item send
        // choices made in the form. They are null if showEditForm has not yet set an
        // EventParticipantAdapter.
        List<EventParticipantItem>
                membersList = membersRecyclerView.getAdapter() instanceof EventParticipantAdapter ?
                ((EventParticipantAdapter) membersRecyclerView.getAdapter()).items : null,
                guestsList = guestsRecyclerView.getAdapter() instanceof EventParticipantAdapter ?
                        ((EventParticipantAdapter) guestsRecyclerView.getAdapter()).items : null;
        return new EventFormData(calendarEvent, membersList, guestsList);
    }

    @Override
    public void closeForm() {
        // Hide keyboard
        KeyboardUtils.hideKeyboardDelayed(getActivity());

        // Warn user of impact of saving without inviting any members
        FragmentManager fragmentManager = getFragmentManager();
        // Showing a dialog commits a fragment transaction, which FragmentManager refuses after the
        // state has been saved, so the warning is skipped in that case.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            // The same tag is used for the lookup and for show, so an existing warning dialog is
            // reused instead of stacked.
            String dialogTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":NobodyInvitedWarning");
            SimpleDialog simpleDialog = (SimpleDialog) fragmentManager.findFragmentByTag(dialogTag);
            if (!DialogUtils.isDialogShowing(simpleDialog)) {
                if (simpleDialog == null) {
                    simpleDialog = SimpleDialog.newInstanceWithoutMargin(getString(R.string.dialog_warning_title),
                            getString(R.string.text_not_invited_any_members),
                            getString(R.string.ok_button),
                            getString(R.string.cancel_button),
                            null);
                    // Request code 7001 sends the dialog's OK result to onActivityResult, which
                    // then calls saveEvent(true).
                    simpleDialog.setTargetFragment(this, 7001);
                }
                simpleDialog.show(fragmentManager, dialogTag);
            }
        }
    }

    @Override
    public void showSuccessMessage(String errorMessage) {
        final String title = getString(R.string.error_create_event_failed_title),
                message = TextUtils.isEmpty(errorMessage) ? getString(R.string.error_generic_message) : errorMessage;

        // Hide keyboard
        KeyboardUtils.hideKeyboardDelayed(getActivity());

        // Show alert
        showDialog(title, message);
    }

    @OnClick({R.id.start_date_edit_text, R.id.end_date_edit_text, R.id.rsvp_date_edit_text, R.id.rem2_date_edit_text,
            R.id.clear_end_date_button, R.id.clear_rem2_date_button,
            R.id.sms_all_image_button, R.id.email_all_image_button, R.id.not_send_all_image_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date_edit_text:
            case R.id.end_date_edit_text:
            case R.id.rsvp_date_edit_text:
            case R.id.rem2_date_edit_text:
                showDatePicker(view);
                break;
            case R.id.clear_end_date_button:
                endDateEditText.setText(null);
                break;
            case R.id.clear_rem2_date_button:
                rem2DateEditText.setText(null);
                break;
            case R.id.sms_all_image_button:
            case R.id.email_all_image_button:
            case R.id.not_send_all_image_button:
                int buttonId = view.getId();
                EHCalendarInvitation.InvitationTypeSending typeSending = selectAllButtonsManager.getTypeSendingForButton(buttonId);
                // Each click toggles the button. For example, if the SMS button is unchecked,
                // checked becomes true, every member gets setSend for the SMS type with true, and
                // then the button is marked checked.
                boolean checked = !selectAllButtonsManager.getButtonChecked(buttonId);

                // Update all members
                List<EventParticipantItem> items = membersRecyclerView.getAdapter() instanceof EventParticipantAdapter ?
                        ((EventParticipantAdapter) membersRecyclerView.getAdapter()).items : null;
                // Only the members list is updated; guest items keep their own settings.
                if (items != null) {
                    for (EventParticipantItem item : items)
                        item.setSend(typeSending, checked);
                    membersRecyclerView.getAdapter().notifyDataSetChanged();
                }
                selectAllButtonsManager.setButtonChecked(buttonId, checked);
                break;
        }
    }

    @OnFocusChange({R.id.event_title_edit_text, R.id.start_date_edit_text, R.id.end_date_edit_text, R.id.rsvp_date_edit_text, R.id.rem2_date_edit_text})
    public void onFocusChanged(View view, boolean hasFocus) {
        // Only the first focus gain after showInputError or a restore is swallowed, and the error
        // flag is checked first. Losing focus never clears either flag.
        if (hasFocus && inputErrorShown) {
            inputErrorShown = false;
            return;
        } else if (hasFocus && restoringState) { // Keyboard and date picker don't get focused when restoring state
            restoringState = false;
            return;
        }

        switch (view.getId()) {
            case R.id.event_title_edit_text:
                // Leaving the title field refreshes the SMS preview.
                if (!hasFocus)
                    presenter.resendSmsMessage();
                break;
            case R.id.start_date_edit_text: // Start date, end date, rsvp date, rem date
            case R.id.end_date_edit_text:
            case R.id.rsvp_date_edit_text:
            case R.id.rem2_date_edit_text:
                // Focus gain opens the picker as well as a click, because these fields have
                // TYPE_NULL input and cannot be typed into.
                if (hasFocus)
                    showDatePicker(view);
                break;
        }
    }

    @Override
    public void finishEditing() {
        // Hides both error labels that showInputError may have shown.
        View[] inputErrorViews = {errorEventTitleTextView, errorStartDateTextView};
        for (View view : inputErrorViews)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other result codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Confirmation of the "nobody invited" warning
                if (requestCode == 7001) {
                    presenter.saveEvent(true);
                    return;
                }

                // Convert request code to field: start date, end date, rsvp and rem date
                DateInputField dateField = DateInputField.fromRequestCode(requestCode);
                // Request codes that match no date field are ignored.
                if (dateField == null) {
                    return;
                }

                // Get date time object from date picker dialog and format it
                String formatted = EHDateUtils.formatDateTime(
                        (DateTime) data.getSerializableExtra(SimpleDateDialog.EXTRA_PICKED_DATE),
                        EHDateUtils.localizedDateFormatter().withZone(DateTimeZone.UTC));
                switch (dateField) { // Update UI
                    case START:
                        startDateEditText.setText(formatted);
                        // Only start and RSVP changes refresh the SMS preview; end and
                        // second-reminder changes do not.
                        presenter.resendSmsMessage();
                        break;
                    case END:
                        endDateEditText.setText(formatted);
                        break;
                    case RSVP:
                        rsvpDateEditText.setText(formatted);
                        presenter.resendSmsMessage();
                        break;
                    case REM2:
                        rem2DateEditText.setText(formatted);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Presenter
        Bundle bundle = getArgumentsOrCreate(), dateBundle = getArgumentsOrCreate();
        presenter = new EditCalendarEventPresenter(
                bundle.containsKey("EVENT_ID_ARG") ?
                        Long.valueOf(bundle.getLong("EVENT_ID_ARG")) : null,
                dateBundle.containsKey("SELECTED_DATE_ARG") ?
                        (DateTime) dateBundle.getSerializable("SELECTED_DATE_ARG") : null);
        // The presenter is attached to this view and to the fragment lifecycle.
        presenter.attach(this, getLifecycle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_calendar_event, container, false);
    }

    @Override
    public void showErrorMessage(String smsMessage) {
        // Writes the given text into the SMS message view.
        smsMessageTextView.setText(smsMessage);
    }

    public void setupParticipantList(View parentView, RecyclerView recyclerView, List<EventParticipantItem> participantsList) {
        // For a null or empty list, both the header and the list are hidden.
        boolean hasParticipants = participantsList != null && participantsList.size() > 0;
        parentView.setVisibility(hasParticipants ? View.VISIBLE : View.GONE);
        EventParticipantAdapter adapter = new EventParticipantAdapter(participantsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(hasParticipants ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        // Menu titles are translated through resourceProvider after inflation.
        resourceProvider.translateMenu(menu);

        this.optionsMenu = menu;
    }

    public void showDatePicker(View dateInputView) {
        DateInputField inputField = DateInputField.fromInputFieldId(dateInputView.getId());
        // Returns unless the view is a TextView whose id maps to a DateInputField.
        if (!(dateInputView instanceof TextView && inputField != null)) {
            return;
        }

        // Get fragment manager
        FragmentManager fragmentManager = getFragmentManager();
        // The tag contains the field name, so each date field has at most one picker found by
        // lookup.
        String dialogTag = SimpleDateDialog.TAG + ":EditCalendarEvent:" + inputField.name();
        // As in closeForm, nothing is shown once the state is saved, because show would commit a
        // transaction.
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }

        // Hide keyboard
        KeyboardUtils.hideKeyboardDelayed(getActivity());

        // Get existing dialog. Otherwise create one.
        SimpleDateDialog simpleDialog = (SimpleDateDialog) fragmentManager
                .findFragmentByTag(dialogTag);
        // A new dialog starts from the date currently in the field. A reused dialog keeps its own
        // state.
        if (simpleDialog == null) {
            final TextView textView = (TextView) dateInputView;
            DateTime currentDate = EHDateUtils.parseUtcDateTime(textView.getText().toString());

            // Get title from strings
            int titleResId = inputField.getTitleResId();
            String title = resourceProvider.getString(titleResId);
            // Removes a trailing colon from the label text, so "Start date:" becomes "Start date"
            // for the dialog title.
            if (title != null && title.endsWith(":"))
                title = title.substring(0, title.length() - 1);

            simpleDialog = SimpleDateDialog.newInstance(title, currentDate, getString(R.string.ok_button), getString(R.string.cancel_button), null);
        }
        // The target is set each time, including on a reused dialog, so the pick returns to
        // onActivityResult with this field's request code.
        simpleDialog.setTargetFragment(this, inputField.getRequestCode());
        simpleDialog.show(fragmentManager, dialogTag);
    }
}
