/*
 * Handles the reply to a one-day fetch started by FetchRangeCallback. The received list, sorted in
 * place by title, becomes the presenter's eventsForDate, and an attached view is shown it for the
 * date given at construction.
 */
package calendar.event;

import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.network.error.EHAPIError;

import app.helpers.CalendarEventTitleComparator;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import api.callback.EasyhuntRepository;

public final class FetchDayCallback extends EasyhuntRepository.CancelableCallback {
    public final CalendarPresenter presenter;
    public final Date selectedDate;

    public FetchDayCallback(CalendarPresenter presenter, Date selectedDate) {
        this.presenter = presenter;
        this.selectedDate = selectedDate;
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }

    @Override
    public void onSuccess(Object value) {
        @SuppressWarnings("unchecked")
        List<EHCalendarEvent> calendarEvents = (List<EHCalendarEvent>) value;
        // The list is stored even when no view is attached, so a later showSelectedDayEvents can
        // still display it.
        presenter.eventsForDate = calendarEvents;

        Collections.sort(presenter.eventsForDate, CalendarEventTitleComparator.INSTANCE);
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showEventsForDate(selectedDate, presenter.eventsForDate);
        }
    }
}
