/*
 * Defines what the calendar screen offers its presenter: progress and offline states, the day's
 * event list, the today button and the CalendarData holding the shown month, year and selected
 * date.
 */
package calendar.event;

import app.mvp.MvpView;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.team.calendar.CalendarData;

import java.util.Date;
import java.util.List;

public interface CalendarView extends MvpView {

    void showOnlineState();
    void hideProgress();
    void showOfflineWarning();
    void showEmptyState();

    /**
     * Decides in loadMonth between a six-week and a five-week fetch window.
     */
    boolean isReady();
    boolean isRefreshNeeded();

    void showEventsForDate(Date date, List<EHCalendarEvent> eventsForDate);
    void openEvent(Long eventId);

    void refreshCalendar();
    void setTodayButtonVisible(boolean show);

    CalendarData getCalendarData();
    void setCalendarData(CalendarData data);
}
