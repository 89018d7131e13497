/*
 * Handles the reply to a month-range fetch. It stores the events, sorted by title, as the
 * presenter's full list, then fills the selected day either by filtering that list or, on first
 * load, with a separate one-day request. Afterwards it marks the range as loaded and asks the
 * server to lower the calendar's unseen-message count, whose reply NotifyCallback handles.
 */
package calendar.event;

import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.CalendarData;
import com.application.hunting.utils.EHDateUtils;

import app.helpers.CalendarEventTitleComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import api.callback.EasyhuntRepository;
import com.application.hunting.firebase.messaging.MessageCounters;

public final class FetchRangeCallback extends EasyhuntRepository.CancelableCallback {
    public final CalendarPresenter presenter;
    /**
     * Bounds of the requested window; onSuccess converts them with utcToLocal before comparing
     * them with the selected date.
     */
    public final DateTime dateStart;
    public final DateTime dateEnd;

    public FetchRangeCallback(CalendarPresenter presenter,
                              DateTime dateStart, DateTime dateEnd) {
        this.presenter = presenter;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }

    @Override
    public void onSuccess(Object value) {
        @SuppressWarnings("unchecked")
        List<EHCalendarEvent> calendarEvents = (List<EHCalendarEvent>) value;

        // The sort runs on the received list itself, which now is presenter.events.
        presenter.events = calendarEvents;
        Collections.sort(presenter.events, CalendarEventTitleComparator.INSTANCE);
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.hideProgress();

            CalendarData calendarData = presenter.view.getCalendarData();
            Date selectedDate = calendarData.getSelectedDate();
            Long millis = selectedDate.getTime();
            Long from = EHDateUtils.utcToLocal(dateStart).getMillis();
            Long to = EHDateUtils.utcToLocal(dateEnd).getMillis();

            // A selected date inside the fetched window, ends included, is served from the new
            // list without another request.
            if (millis >= from && millis <= to) {
                // We can already display events for selected date
                presenter.eventsForDate = presenter.getEventsForDate(selectedDate);
                presenter.view.showEventsForDate(selectedDate, presenter.eventsForDate);
            } else if (presenter.firstLoad) {
                if (presenter.dayCall != null) presenter.dayCall.cancel();
                // These locals shadow the dateStart and dateEnd fields and cover only the selected
                // day. Its start is moved from the default zone to UTC and its end is one
                // millisecond before the next day, so for a start on a whole second toTs is fromTs
                // + 86399.
                DateTime dateStart = EHDateUtils.convertZone(new DateTime(selectedDate),
                        EHDateUtils.getDefaultTimeZone(), DateTimeZone.UTC);
                DateTime dateEnd = dateStart.plusDays(1).minusMillis(1);
                Long fromTs = dateStart.getMillis() / 1000L;
                Long toTs = dateEnd.getMillis() / 1000L;
                presenter.dayCall = new FetchDayCallback(presenter, selectedDate);
                presenter.onShowLoading();
                if (presenter.isLoggedIn()) {
                    presenter.apiService.api.fetchCalendarEvents(fromTs, toTs,
                            presenter.apiService.createCallback(presenter.dayCall));
                } else {
                    presenter.dayCall.onSuccess(new ArrayList<>());
                }
            }
            // Cleared only when a view was attached, so a reply that arrives detached leaves the
            // next one eligible for the day fetch.
            presenter.firstLoad = false;
        }
        // Set whether or not a view is attached, which lets refreshIfNeeded act from now on.
        presenter.eventsLoaded = true;

        // The server is told to take this many calendar messages off the counter, using the count
        // read at this moment.
        int unseenCalendarMessages = MessageCounters.getInstance().getMessageCount();
        if (unseenCalendarMessages > 0) {
            EasyhuntRepository.CancelableCallback notifyCallback = new NotifyCallback();
            presenter.apiService.decreaseMsgCounter(CloudMessageData.Category.CALENDAR,
                    unseenCalendarMessages, notifyCallback);
        }
    }
}
