/*
 * Applies a successful event update to the details fragment: the server's copy replaces its event,
 * the changed flag is set, and the title, details and invitations are redrawn. An error hides
 * progress and shows its message in a snackbar.
 */
package calendar.event;

import api.callback.EasyhuntRepository;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.CalendarEventFragment;

public final class UpdateEventCallback extends EasyhuntRepository.CancelableCallback {
    public final CalendarEventFragment fragment;

    public UpdateEventCallback(CalendarEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(EHAPIError error) {
        fragment.hideProgress();
        fragment.showSnackbar(error.getErrorMessage(), true);
    }

    @Override
    public void onSuccess(Object value) {
        EHCalendarEvent response = (EHCalendarEvent) value;
        // The returned event, not the one sent, is what the fragment's later code reads.
        fragment.calendarEvent = response;
        fragment.eventChanged = true;
        fragment.hideProgress();
        fragment.updateActionBarTitle();
        fragment.showEventDetails();
        fragment.refreshInvitations();
    }
}
