/*
 * Shows one calendar event (date range, RSVP date, optional reminder, notes and a name-sorted
 * invitation list) and lets non-guest users edit or delete it from the toolbar. Edit opens a child
 * fragment and delete opens a confirmation dialog; both report back through onActivityResult,
 * which starts a refetch or a delete request. While resumed, the fragment handles event-bus answer
 * and comment events by sending invitation updates, then refreshes the changed row on the main
 * thread. calendarEvent must be non-null from onViewCreated onward.
 */
package com.application.hunting.team.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import calendar.ui.InvitationAdapter;
import calendar.event.SendEventCallback;
import calendar.event.UpdateEventCallback;
import androidx.core.content.ContextCompat;
import app.dialogs.InvitationAnswerDialog;
import app.calendar.requests.AnswerInvitationEvent;
import app.calendar.requests.CalendarEventIdHolder;
import app.calendar.requests.EventIdHolder;
import app.calendar.requests.InvitationAnswerUpdate;
import app.calendar.requests.InvitationCommentEvent;
import app.calendar.requests.PositionHolder;
import app.helpers.CalendarEventFormatter;
import app.helpers.JsonParser;
import app.helpers.KeyboardUtils;
import app.helpers.SnackbarHelper;
import app.helpers.ToolbarMenuUtils;
import app.prefs.Prefs;
import io.reactivex.disposables.Disposable;
import api.callback.EasyhuntRepository.ResultCallback;
import app.calendar.InvitationResponse;
import resources.ResourceProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.SqlBuilderUtils;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.utils.EHDateUtils;

import java.util.Collections;
import java.util.List;

public class CalendarEventFragment extends BaseFragment {

    public static final String TAG = CalendarEventFragment.class.getName();

    /**
     * Request codes given to setTargetFragment; onActivityResult tells the edit and delete results
     * apart by them.
     */
    private static final int REQUEST_EDIT_CALENDAR_EVENT = 7001;
    private static final int REQUEST_DELETE_CALENDAR_EVENT = 7002;
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate, so they must stay identical in both.
     */
    private static final String EXTRA_CALENDAR_EVENT = "CALENDAR_EVENT_JSON";
    private static final String EXTRA_CALENDAR_EVENT_CHANGED = "CALENDAR_EVENT_CHANGED";

    public JsonParser jsonHelper = new JsonParser();

    /**
     * Null until assigned or restored in onCreate; showEventDetails, refreshInvitations,
     * updateActionBarTitle and onDestroy dereference it without a null check.
     */
    public EHCalendarEvent calendarEvent = null;
    /**
     * Set only after a successful answer update, saved across recreation, and read in onDestroy to
     * broadcast the event id.
     */
    public boolean eventChanged = false;
    public Menu menu;
    /**
     * Null until onViewCreated, which is why onNetworkChanged and refreshInvitations check it
     * first.
     */
    public InvitationAdapter invitationsAdapter;
    /**
     * Callbacks of the in-flight edit refetch and delete request; each is cancelled when replaced
     * or when the view is destroyed.
     */
    public UpdateEventCallback editRequest;
    public SendEventCallback deleteRequest;


    @BindView(R.id.dateLabelTextView)
    public TextView dateLabelTextView;

    @BindView(R.id.dateTextView)
    public TextView dateTextView;

    @BindView(R.id.rsvpLabelTextView)
    public TextView rsvpLabelTextView;

    @BindView(R.id.rsvpTextView)
    public TextView rsvpTextView;

    @BindView(R.id.rem2LabelTextView)
    public TextView rem2LabelTextView;

    @BindView(R.id.rem2TextView)
    public TextView rem2TextView;

    @BindView(R.id.infoLabelTextView)
    public TextView infoLabelTextView;

    @BindView(R.id.informationTextView)
    public TextView informationTextView;

    @BindView(R.id.calendarInvitationsRecyclerView)
    public RecyclerView invitationsRecyclerView;

    public Unbinder unbinder;

    /**
     * Reruns onPrepareOptionsMenu so the edit and delete items follow isOnline(), then notifies
     * every invitation row.
     */
    @Override
    public void onNetworkChanged(boolean online) {
        // Update the menu
        if (menu != null) {
            onPrepareOptionsMenu(menu);
        }
        // Refresh the invitations
        if (invitationsAdapter != null) {
            // The payload lets rows rebind partially; with zero items the range is empty and
            // nothing is rebound.
            invitationsAdapter.notifyItemRangeChanged(0, invitationsAdapter.getItemCount(), InvitationAdapter.PAYLOAD_CONNECTIVITY_CHANGED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_calendar_event, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the text views below are touched; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        dateLabelTextView.setText(getString(R.string.date));
        rsvpLabelTextView.setText(getString(R.string.rsvp));
        rem2LabelTextView.setText(getString(R.string.reminder));
        infoLabelTextView.setText(getString(R.string.information));
        informationTextView.setMovementMethod(new ScrollingMovementMethod()); // make TextView scrollable

        invitationsAdapter = new InvitationAdapter();
        // Stable ids let RecyclerView keep rows matched to items across notifyDataSetChanged in
        // refreshInvitations.
        invitationsAdapter.setHasStableIds(true);
        invitationsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        invitationsRecyclerView.setAdapter(invitationsAdapter);

        // Both calls read calendarEvent, so it must already be set when the view is created.
        showEventDetails();
        refreshInvitations();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound, and unbinding sets the
        // bound fields to null.
        if (editRequest != null) {
            editRequest.cancel();
        }
        if(deleteRequest != null){
            deleteRequest.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the page currently visible to the user adds the edit and delete items.
        if (getUserVisibleHint()) {
            inflater.inflate(R.menu.menu_edit, menu);
            // Translate the item titles
            resourceProvider.translateMenu(menu);
        }
        // The menu is kept even when nothing was inflated, so onNetworkChanged can rerun
        // onPrepareOptionsMenu.
        this.menu = menu;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs calendarEvent for the title.
        updateActionBarTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        // Subscribers receive the id of an event whose invitation answer changed here, including a
        // change restored from saved state.
        if (eventChanged) {
            EasyhuntApp.eventBus.post(new CalendarEventIdHolder(calendarEvent.getId()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                FragmentManager fm = getFragmentManager();
                // An existing edit fragment found by tag is reused; otherwise a new one is created
                // for this event id.
                Fragment fragment = fm.findFragmentByTag(EditCalendarEventFragment.TAG);

                if (fragment == null) {
                    fragment = EditCalendarEventFragment.newInstance(calendarEvent.getId(), null);
                }

                // Routes the edit result to onActivityResult with REQUEST_EDIT_CALENDAR_EVENT.
                fragment.setTargetFragment(this, REQUEST_EDIT_CALENDAR_EVENT);

                showChildFragment(fragment, EditCalendarEventFragment.TAG);
                return true;
            case R.id.action_delete:
                FragmentManager fragmentManager = getFragmentManager();
                // The tag is SimpleDialog.TAG followed by ":DeleteCalendarEvent", so a repeated
                // tap finds and reuses the same dialog instead of adding a second one.
                String finalTag = SqlBuilderUtils.appendToBuilder(new StringBuilder(), SimpleDialog.TAG, ":DeleteCalendarEvent");
                // With no fragment manager no dialog is shown, yet the item still counts as
                // handled.
                if (fragmentManager != null) {
                    SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(finalTag);
                    if (dialog == null) {
                        dialog = SimpleDialog.newInstanceWithXlPadding(getString(R.string.dialog_delete_calendar_event_title), getString(R.string.dialog_delete_calendar_event_message), null);
                    }
                    dialog.setTargetFragment(this, REQUEST_DELETE_CALENDAR_EVENT);
                    dialog.show(fragmentManager, finalTag);
                }
                return true;
        }
        // Unknown items return false so other handlers may process them.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_CALENDAR_EVENT:
                    popBackStackTo(EditCalendarEventFragment.TAG);

                    // Only one refetch runs at a time; the older callback is cancelled before the
                    // new one is made.
                    if (editRequest != null) {
                        editRequest.cancel();
                    }

                    editRequest = new UpdateEventCallback(this);
                    showLoading();

                    // The event is refetched by id and the result is delivered to
                    // UpdateEventCallback.
                    EasyhuntApp.repository.fetchCalendarEventById(calendarEvent.getId(), editRequest);
                    break;
                case REQUEST_DELETE_CALENDAR_EVENT:
                    // As with editing, a previous delete request is cancelled before a new one is
                    // sent.
                    if (deleteRequest != null) {
                        deleteRequest.cancel();
                    }
                    deleteRequest = new SendEventCallback(this);
                    showLoading();

                    EasyhuntApp.repository.api.deleteCalendarEvent(calendarEvent.getId(), EasyhuntApp.repository.createCallback(deleteRequest));
            }
        }
    }

    /**
     * The event is stored as JSON, or "{}" when it is null, so the key is always present on
     * restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save calendar event
        outState.putString(EXTRA_CALENDAR_EVENT, calendarEvent != null ? jsonHelper.gson.toJson(calendarEvent) : "{}");
        // And if the event has been changed...
        outState.putBoolean(EXTRA_CALENDAR_EVENT_CHANGED, eventChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore state of the fragment
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_CALENDAR_EVENT)) {
                // Parsed back from the JSON written in onSaveInstanceState.
                calendarEvent = jsonHelper.fromJson(savedInstanceState.getString(EXTRA_CALENDAR_EVENT), EHCalendarEvent.class);
            }
            eventChanged = savedInstanceState.getBoolean(EXTRA_CALENDAR_EVENT_CHANGED, false);
        }
        // Connectivity changes are followed from here until onDestroy, whether or not any state was restored.
        showProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration in onResume enables the onEventMainThread and onEventAsync handlers below
        // while the page is shown. It is undone here.
        EasyhuntApp.eventBus.unregister(this);
        // Hides any keyboard opened while typing a comment before the page leaves the foreground.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister call in onPause.
        EasyhuntApp.eventBus.register(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Menu items exist only on the visible page, so only that page updates them; both are
        // disabled for guest roles or when offline.
        if (getUserVisibleHint()) {
            // Update the menu
            boolean editable = !Prefs.hasGuestRole();
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_edit, editable, isOnline());
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_delete, editable, isOnline());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming the visible page of a pager updates the toolbar title and bottom bar.
        super.setUserVisibleHint(isVisibleToUser);

        updateActionBarTitle();
    }

    public void updateActionBarTitle() {
        if (getUserVisibleHint()) {
            setBottomBarVisible(true);
            setActionBarTitle(calendarEvent.getTitle());
        }
    }

    public void refreshInvitations() {
        if (invitationsAdapter != null) {
            // The list returned by getInvitations is sorted in place and then given to the
            // adapter, so indexOf on it in the callbacks below yields adapter positions.
            List<EHCalendarInvitation> invitations = calendarEvent.getInvitations();

            Collections.sort(invitations, EHCalendarInvitation.fullNameComparator());

            // Update the invitations
            invitationsAdapter.invitations = invitations;
            invitationsAdapter.notifyDataSetChanged();
        }
    }

    public void showEventDetails() {
        // Update the bindings between the UI and the the calendarEvent object (with the details to show)
        dateTextView.setText(CalendarEventFormatter.formatEventDateRange(calendarEvent));
        // RSVP date line built from the event by CalendarEventFormatter.
        rsvpTextView.setText(CalendarEventFormatter.formatOsaDate(calendarEvent));
        rem2TextView.setText(EHDateUtils.formatMillisLocal(calendarEvent.getRem2DateAsLocal()));
        informationTextView.setText(calendarEvent.getMisc());

        // Hide the reminder if there is no rem2 date
        int visibility = calendarEvent.getRem2Date() != null ? View.VISIBLE : View.GONE;
        rem2LabelTextView.setVisibility(visibility);
        rem2TextView.setVisibility(visibility);
    }

    /**
     * Receives row positions posted by the off-main-thread success callbacks so adapter updates
     * run on the main thread.
     */
    public void onEventMainThread(PositionHolder positionHolder) {
        invitationsAdapter.notifyItemChanged(positionHolder.position);
    }

    /**
     * Sends a new comment for one invitation of this event; ids not in this event are ignored.
     */
    public void onEventAsync(final InvitationCommentEvent event) {
        final EHCalendarInvitation invitation = calendarEvent.getInvitationById(event.invitationId);
        if (invitation != null) {

            // Create the result callback
            ResultCallback<EHCalendarInvitation> callback = new ResultCallback<EHCalendarInvitation>() {

                // This callback is never reported as cancelled, so it can still run after the view
                // is gone, hence the activity check below.
                @Override
                public void setDisposable(Disposable disposable) {
                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                @Override
                public void onSuccess(final EHCalendarInvitation newInvitation) {
                    // The local comment changes only after the server confirms it.
                    invitation.setComment(event.comment);
                    // indexOf returns -1 if the invitation is no longer in the list.
                    int position = calendarEvent.getInvitations().indexOf(invitation);
                    EasyhuntApp.eventBus.post(new PositionHolder(position));
                    // Without an attached activity, only the local update and the row refresh
                    // happen.
                    if (getActivity() != null) {
                        KeyboardUtils.hideKeyboard(getActivity());
                        String message = getString(R.string.comment_was_saved);
                        Activity activity = getActivity();
                        ResourceProvider resourceProvider = ResourceProvider.getInstance();
                        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        int color = ContextCompat.getColor(getActivity(), R.color.green);
                        SnackbarHelper.makeSnackbar(contentView, resourceProvider.translate(message), null, 0, color);
                    }
                }

                @Override
                public void onError(EHAPIError apiError) {
                    showSnackbar(apiError.getErrorMessage(), true);
                }
            };

            // The stored answer is resent unchanged together with the new comment.
            EasyhuntApp.repository.api.updateCalendarInvitation(new InvitationResponse(invitation.getEventId(), invitation.getId(), invitation.getInvitationAnswer(), event.comment), EasyhuntApp.repository.createCallback(callback));
        }
    }

    /**
     * Opens the answer dialog, passing the invitation id and its current answer as arguments.
     */
    public void onEventMainThread(InvitationAnswerUpdate event) {
        Long invitationId = event.invitationId;
        EHCalendarInvitation.InvitationAnswer currentAnswer = event.answer;
        InvitationAnswerDialog invitationAnswerDialog = new InvitationAnswerDialog();
        Bundle args = new Bundle();
        args.putLong("INVITATION_ID_ARG", invitationId);
        args.putSerializable("CURRENT_ANSWER_ARG", currentAnswer);
        invitationAnswerDialog.setArguments(args);
        invitationAnswerDialog.show(getFragmentManager(), InvitationAnswerDialog.class.getName());
    }

    /**
     * Sends a new answer for one invitation of this event, keeping its existing comment.
     */
    public void onEventAsync(final AnswerInvitationEvent event) {

        final EHCalendarInvitation invitation = calendarEvent.getInvitationById(event.invitationId);
        if (invitation != null) {
            // Create the result callback
            ResultCallback<EHCalendarInvitation> callback = new ResultCallback<EHCalendarInvitation>() {

                @Override
                public void setDisposable(Disposable disposable) {
                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                @Override
                public void onSuccess(EHCalendarInvitation newInvitation) {
                    // This is read in onDestroy to broadcast the changed event id.
                    eventChanged = true;
                    // The answer is stored locally as its string form, and only after the server
                    // accepts it.
                    invitation.setAnswer(event.answer.asString());
                    int position = calendarEvent.getInvitations().indexOf(invitation);
                    EasyhuntApp.eventBus.post(new PositionHolder(position));

                    Long currentUserId = Prefs.getFeedProfileId();
                    // Check if the invitation is from the current user
                    if (invitation.getUserId().equals(currentUserId)) {
                        Long eventId = invitation.getEventId();
                        invitation.getInvitationAnswer();
                        EasyhuntApp.eventBus.post(new EventIdHolder(eventId));
                    }

                }

                @Override
                public void onError(EHAPIError apiError) {
                    showSnackbar(apiError.getErrorMessage(), true);
                }
            };
            // Send the request
            EasyhuntApp.repository.api.updateCalendarInvitation(new InvitationResponse(invitation.getEventId(), invitation.getId(), event.answer, invitation.getComment()), EasyhuntApp.repository.createCallback(callback));
        }
    }
}
