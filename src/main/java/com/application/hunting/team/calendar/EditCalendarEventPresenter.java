/*
 * Drives the create-or-edit form for one calendar event. The constructor starts the lifecycle.
 * onDestroy then either rebuilds the form from held data, prepares a blank event with reminder
 * dates, or requests the stored event; loadParticipants fetches users, splits them into members
 * and guests with their invitations, and shows the form. saveEvent validates the form, merges its
 * invitation choices into the held event's invitations, and sends a create or an update depending
 * on eventId. Each request keeps its callback in a field, and a new request of the same kind, or
 * releaseResources, cancels the previous one.
 */
package com.application.hunting.team.calendar;

import android.text.TextUtils;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.EHUser;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.adapters.EventParticipantItem;
import com.application.hunting.team.calendar.enums.EditCalendarEventInputError;
import com.application.hunting.utils.EHDateUtils;

import app.helpers.DateTimeUtils;

import app.calendar.CalendarEventSnapshot;
import app.calendar.SmsMessageHolder;

import calendar.event.CreateEventCallback;
import calendar.event.EditEventView;
import calendar.event.EventFormData;
import calendar.event.LoadEventCallback;
import calendar.event.SaveEventCallback;

import api.callback.EasyhuntRepository;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class EditCalendarEventPresenter extends LcaPresenterBase<EditEventView> {

    /**
     * Null marks a new event; isNewEvent, fetchSmsMessage and saveEvent all branch on it.
     */
    public Long eventId;
    /**
     * Read only for new events, as the start of the blank event.
     */
    public DateTime selectedDate;
    /**
     * When true and participants have loaded, onDestroy shows the held form instead of preparing
     * or loading it again.
     */
    public boolean completed = false;

    /**
     * The event as prepared or loaded; its invitations are the base into which saveEvent merges
     * the form's choices.
     */
    public EHCalendarEvent calendarEvent;
    public List<EventParticipantItem> members;
    public List<EventParticipantItem> guests;

    /**
     * One slot per request kind. A new request of that kind cancels the stored callback first, and
     * releaseResources cancels them all.
     */
    public LoadEventCallback eventCallback;
    public CreateEventCallback createCallback;
    public SaveEventCallback updateCallback;
    public EasyhuntRepository.CancelableCallback userListCallback;
    public EasyhuntRepository.CancelableCallback smsCallback;

    /**
     * What the edit screen keeps over a recreation: the event being edited and both participant
     * lists, stored as JSON.
     */
    public static final class SavedState {
        public EHCalendarEvent event;
        public List<EventParticipantItem> members;
        public List<EventParticipantItem> guests;

        /**
         * Stores the three references as given, without copying the lists.
         */
        public SavedState(EHCalendarEvent event, List<EventParticipantItem> members, List<EventParticipantItem> guests) {
            this.event = event;
            this.members = members;
            this.guests = guests;
        }
    }

    public EditCalendarEventPresenter(final Long eventId,
                                      final DateTime selectedDate) {
        this.eventId = eventId;
        this.selectedDate = selectedDate;

        // Paired with stopLifecycle in releaseResources.
        startLifecycle();
    }

    /**
     * Shows the failed save's cause in the view's error dialog. Does nothing once the view is
     * detached.
     */
    public static void showErrorCause(final EditCalendarEventPresenter presenter, final EHAPIError error) {
        // Hides the loading state first, then passes the error's cause string to the view's
        // showSuccessMessage.
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showSuccessMessage(error.getCauseString());
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();

        // The lifecycle stops before pending callbacks are cancelled; each is checked for null
        // because a request of that kind may never have started.
        stopLifecycle();

        if (eventCallback!=null) eventCallback.cancel();
        if (userListCallback!=null) userListCallback.cancel();
        if (smsCallback!=null) smsCallback.cancel();
        if (createCallback!=null) createCallback.cancel();
        if (updateCallback!=null) updateCallback.cancel();
    }

    public final boolean isNewEvent() {
        return eventId == null;
    }

    @Override
    public final void onDestroy() {
        // When completed is set and the participants had arrived, the form is rebuilt from the
        // data already held, without any request. Otherwise the form is prepared or loaded again.
        if (completed && members != null){
            final EventFormData formData = new EventFormData(calendarEvent, members, guests);
            view.showEditForm(formData);
            return;
        }

        if (isNewEvent()){
            //prepare new event, no loading from server needed
            final DateTime now = DateTimeUtils.toUtcDate(DateTime.now(EHDateUtils.getDefaultTimeZone()));
            final DateTime start = this.selectedDate == null || selectedDate.isEqual(now)
                    ? now.plusDays(0) : this.selectedDate;
            // Reminder dates sit four and two days before the start but never before now. For
            // example, now on the 10th with a start on the 12th puts both dates on the 10th, while
            // a start on the 20th gives the 16th and the 18th.
            DateTime osaDate = start.minusDays(4);
            if (osaDate.isBefore(now)) osaDate = now;
            DateTime rem2Date = start.minusDays(2);
            if (rem2Date.isBefore(now)) rem2Date = now;

            final EHCalendarEvent event = new EHCalendarEvent();
            // The blank event starts with an empty invitation list, empty title and misc text, and
            // a zero-length span at the start.
            event.setInvitations(new ArrayList<>());
            event.setTitle("");
            event.setStart(start);
            event.setEnd(start);
            event.setOsaDate(osaDate);
            event.setRem2Date(rem2Date);
            event.setMisc("");
            calendarEvent = event;

            // New events skip the event request and go straight to the participant list.
            loadParticipants();
        } else {
            final Long id = eventId;
            // An existing event is requested by its id, and loading shows until a callback hides
            // it.
            if (eventCallback!=null) eventCallback.cancel();
            eventCallback = new LoadEventCallback(this);
            onShowLoading();
            apiService.fetchCalendarEventById(id, eventCallback);
        }
    }

    public final void loadParticipants() {
        if (userListCallback != null) userListCallback.cancel();
        // Replaces any earlier participant callback; the response is cast to a list of EHUser, so
        // a response of any other type fails the cast.
        userListCallback = new EasyhuntRepository.CancelableCallback() {

            @Override
            public void onSuccess(final Object userList) {
                //separate users and guests
                members = new ArrayList<>();
                guests = new ArrayList<>();
                for (EHUser u: (List<EHUser>) userList){
                    final Long userId = u.getId();
                    // Each user gets the held event's invitation for that user id, or null when no
                    // event is held.
                    final EHCalendarInvitation invitation = calendarEvent != null ? calendarEvent.getInvitationByUserId(userId) : null;
                    final EventParticipantItem item = new EventParticipantItem(u, invitation);
                    // Users with the guest role go to guests and all others to members; both lists
                    // are rebuilt from scratch on each load.
                    if (u.hasGuestRole()){
                        guests.add(item);
                    } else {
                        members.add(item);
                    }
                }
                //display form when we have list of user and loaded event
                if (isViewAttached()){
                    hideLoading();
                    final EventFormData formData = new EventFormData(calendarEvent, members, guests);
                    view.showEditForm(formData);
                }

                // Only new events request the SMS text here, built from a snapshot of the blank
                // event.
                if (isNewEvent()) {
                    //new event creation, we need to preload sms confirmation message
                    final CalendarEventSnapshot smsMessageParams = new CalendarEventSnapshot(calendarEvent);
                    fetchSmsMessage(smsMessageParams);
                }
            }

            @Override
            public void onError(final EHAPIError err) {
                showApiError(err, false);
            }
        };
        onShowLoading();
        apiService.fetchUsers(userListCallback);
    }

    /**
     * Builds one invitation per item from its invitation id, its user id and its sending type as
     * text; a null sending type stays null, and a null list gives an empty result.
     */
    public final List<EHCalendarInvitation> buildInvitations(final List<EventParticipantItem> list) {
        final ArrayList<EHCalendarInvitation> result = new ArrayList<>();
        if (list != null) {
            for (EventParticipantItem item : list) {
                final EHCalendarInvitation.InvitationTypeSending sending = item.getInvitationTypeSending();
                final EHCalendarInvitation invitation = new EHCalendarInvitation();
                invitation.setId(item.getInvitationId());
                invitation.setUserId(item.getItemId());
                invitation.setTypeSending(sending != null ? sending.asString() : null);
                result.add(invitation);
            }
        }
        return result;
    }

    public final void fetchSmsMessage(final CalendarEventSnapshot smsMessageParams) {
        if (smsCallback!=null) smsCallback.cancel();

        // New events send id 0, existing ones their own id.
        smsMessageParams.setId(isNewEvent() ? 0L : eventId);

        smsCallback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public void onSuccess(Object response) {
                final SmsMessageHolder holder = (SmsMessageHolder) response;
                if (isViewAttached()){
                    // The fetched SMS text goes to the view's showErrorMessage, and only if the
                    // view is still attached when it arrives.
                    view.showErrorMessage(holder.getSmsMessage());
                }
            }

            @Override
            public void onError(EHAPIError err) {
                showApiError(err, false);
            }
        };
        apiService.api.getCalendarEventSmsMessage(smsMessageParams, apiService.createCallback(smsCallback));
    }

    public final void saveEvent(final boolean skipNoInviterUsers){
        // With a detached view nothing is validated, saved or shown.
        if (!isViewAttached())  return;
        final EventFormData formData = view.getFormData();
        final EHCalendarEvent event = formData.event;
        boolean canFinish = true;
        EditCalendarEventInputError inputError = null;
        view.finishEditing();

        //TITLE RULE
        if (TextUtils.isEmpty(event.getTitle())){
            canFinish = false;
            inputError = EditCalendarEventInputError.EMPTY_TITLE;
        } else if (event.getStart() != null && event.getEnd() != null) {
            //default start > end
            if (event.getStart() > event.getEnd()){
                canFinish = false;
                inputError = EditCalendarEventInputError.START_LATER_THAN_END;
            }
        }

        // Only the first failing rule is shown, and nothing is sent.
        if (!canFinish){
            view.showInputError(inputError);
            return;
        }

        //invitations
        final ArrayList<EHCalendarInvitation> invitations = new ArrayList<>();
        // Members first, then guests, each as a fresh invitation carrying the form's choice.
        invitations.addAll(buildInvitations(formData.members));
        invitations.addAll(buildInvitations(formData.guests));

        // Unless this check is skipped, the form closes without saving when no participant has a
        // sending type chosen.
        if (!skipNoInviterUsers) {
            //at least one user or guest must be invited
            boolean atLeastOneUser = false;
            for (EHCalendarInvitation invitation : invitations) {
                if (invitation.getInvitationTypeSending() != null) {
                    atLeastOneUser = true;
                    break;
                }
            }
            if (!atLeastOneUser) {
                view.closeForm();
                return;
            }
        }

        // Replaces the form event's invitations with a copy of the held event's list; the copy
        // shares its invitation objects, so setTypeSending below also changes them inside
        // calendarEvent.
        event.setInvitations(calendarEvent != null && calendarEvent.getInvitations()!=null ? new ArrayList<>(calendarEvent.getInvitations()) : new ArrayList<>());
        for (EHCalendarInvitation invitation : invitations) {
            final Long userId = invitation.getUserId();
            // A user who is already invited keeps that invitation with the new sending type, and
            // anyone else is appended. For example, held invitations for users 7 and 8 with form
            // choices for 7 and 9 update 7, keep 8 unchanged and append 9.
            final EHCalendarInvitation exist = event.getInvitationByUserId(userId);
            if (exist != null) {
                exist.setTypeSending(invitation.getTypeSending());
            } else {
                event.getInvitations().add(invitation);
            }
        }

        event.removeInvitationsWithoutTypeSending();

        // eventId, not the form's event, decides between create and update; an update carries
        // eventId onto the event.
        if (eventId == null) {
            if (createCallback!=null) createCallback.cancel();
            createCallback = new CreateEventCallback(this, event);
            onShowLoading();
            apiService.api.createCalendarEvent(event, apiService.createSilentCallback(createCallback));
        } else {
            event.setId(eventId);

            if (updateCallback!=null) updateCallback.cancel();
            updateCallback = new SaveEventCallback(this, event);
            onShowLoading();
            apiService.api.updateCalendarEvent(event, apiService.createSilentCallback(updateCallback));
        }
    }

    @Override
    public final void onNetworkChanged(final boolean connected) {
        if (!isViewAttached()) return;

        // The connected flag is not read. Any change with an attached view shows progress, and a
        // logged-in user gets the SMS text requested again.
        view.showProgress();

        if (isLoggedIn()) {
            resendSmsMessage();
        }
    }

    public final void resendSmsMessage(){
        if (!isViewAttached()) return;

        // Uses the form's current event, so the text reflects unsaved edits.
        final EHCalendarEvent event = view.getFormData().event;
        final CalendarEventSnapshot smsMessageParams = new CalendarEventSnapshot(event);
        fetchSmsMessage(smsMessageParams);
    }

    /**
     * Same three fields as SavedState, with the event field named calendarEvent; the constructor
     * stores the references as given.
     */
    public static final class EventSnapshot {
        public EHCalendarEvent calendarEvent;
        public List<EventParticipantItem> members;
        public List<EventParticipantItem> guests;

        public EventSnapshot(EHCalendarEvent calendarEvent, List<EventParticipantItem> members, List<EventParticipantItem> guests) {
            this.calendarEvent = calendarEvent;
            this.members = members;
            this.guests = guests;
        }
    }

}
