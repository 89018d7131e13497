/*
 * Declares the main-thread bus handlers a calendar presenter supplies, one each for an event id to
 * reload, an event id to open, changed message counters and an event removed from the feed.
 */
package calendar.event;

import app.calendar.requests.CalendarEventFeedIds;
import app.calendar.requests.CalendarEventIdHolder;
import app.calendar.requests.EventIdHolder;
import app.mvp.MvpPresenter;
import com.application.hunting.firebase.messaging.MessageCounters;

public interface CalendarBusSubscriber extends MvpPresenter<CalendarView> {

    void onEventMainThread(CalendarEventIdHolder event);

    void onEventMainThread(EventIdHolder event);

    void onEventMainThread(MessageCounters.CountersChangedEvent event);

    void onEventMainThread(CalendarEventFeedIds event);

}
