/*
 * Completes the creation of a calendar event. The id returned by the server is written onto the
 * event that was sent, and an attached edit view is told the event was saved; errors go to the
 * edit presenter's shared error display.
 */
package calendar.event;

import api.callback.EasyhuntRepository;
import app.calendar.EventIdHolder;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.EditCalendarEventPresenter;

public final class CreateEventCallback extends EasyhuntRepository.CancelableCallback {
    public final EditCalendarEventPresenter presenter;
    public final EHCalendarEvent calendarEvent;

    public CreateEventCallback(EditCalendarEventPresenter presenter, EHCalendarEvent calendarEvent) {
        this.presenter = presenter;
        this.calendarEvent = calendarEvent;
    }

    @Override
    public void onError(EHAPIError error) {
        EditCalendarEventPresenter.showErrorCause(presenter, error);
    }

    @Override
    public void onSuccess(Object value) {
        EventIdHolder response = (EventIdHolder) value;
        // The id is set before the view check, so the caller's event object carries it even if the
        // screen has gone.
        calendarEvent.setId(response.getId());

        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.onEventSaved(calendarEvent);
        }
    }
}
