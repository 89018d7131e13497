/*
 * Keeps the calendar screen's event lists in step with the server. loadMonth fetches the whole
 * weeks around a month through FetchRangeCallback, which fills events and then either filters
 * eventsForDate from it or, on first load, fetches the selected day through FetchDayCallback. The
 * public fields are shared state that those callbacks write directly. rangeCall, dayCall and
 * eventCall each hold the latest request of their kind and are cancelled before replacement and on
 * release. Bus messages, received between onStart and onStop, reload, remove or open single events
 * and redraw the selected day.
 */
package calendar.event;

import api.callback.EasyhuntRepository;
import app.calendar.requests.CalendarEventFeedIds;
import app.calendar.requests.CalendarEventIdHolder;
import app.calendar.requests.EventIdHolder;
import app.helpers.CalendarEventTitleComparator;
import app.helpers.DateTimeUtils;
import app.helpers.TeamUtils;
import app.mvp.BasePresenter;
import app.prefs.Prefs;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.CalendarData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public final class CalendarPresenter extends BasePresenter<CalendarView>
        implements CalendarBusSubscriber {

    /**
     * Callback of the month-range request, replaced on every online loadMonth.
     */
    public FetchRangeCallback rangeCall;
    /**
     * Set by FetchRangeCallback when the selected day has to be fetched on its own.
     */
    public FetchDayCallback dayCall;
    /**
     * Callback of the single-event fetch started by loadEvent.
     */
    public EasyhuntRepository.CancelableCallback eventCall;

    /**
     * All events of the loaded range, sorted by title; FetchRangeCallback reassigns it wholesale,
     * while loadEvent and the feed handler edit it in place.
     */
    public List<EHCalendarEvent> events = new ArrayList<>();
    /**
     * Events shown for the selected date, filled either by filtering events or by
     * FetchDayCallback, so it may be the server's own list.
     */
    public List<EHCalendarEvent> eventsForDate = new ArrayList<>();

    /**
     * True until the first range reply arrives with a view attached, and reset on network change,
     * so that a selected date outside the new range gets its own day fetch.
     */
    public boolean firstLoad = true;
    /**
     * Limits the offline warning in onDestroy to one showing per presenter.
     */
    public boolean offlineWarned = false;
    /**
     * Becomes true after any range reply, even with no view attached, and gates refreshIfNeeded.
     */
    public boolean eventsLoaded = false;


    /**
     * After the base release, cancels whichever of the three request callbacks exist; null ones
     * were never started.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (rangeCall != null) rangeCall.cancel();
        if (dayCall != null) dayCall.cancel();
        if (eventCall != null) eventCall.cancel();
    }

    public boolean isOffline() {
        return !Prefs.hasGuestRole();
    }

    @Override
    public void onStart() {
        registerToBus(); startLifecycle();
    }

    @Override
    public void onStop() {
        unregisterFromBus(); stopLifecycle();
    }

    @Override
    public void onDestroy() {
        if (isViewAttached()) {
            // Restore calendar data
            CalendarData initialCalendarData = null;
            // Reads CalendarData back from the JSON saved under initialCalendarDataPref; a missing
            // or unparsable value leaves it null, and null is still handed to the view.
            String calendarJson = Prefs.preferences.getString("initialCalendarDataPref", null);
            try {
                initialCalendarData = new Gson().fromJson(
                        calendarJson, CalendarData.class);
            } catch (Exception ignored) {
            }
            view.setCalendarData(initialCalendarData);

            if (!EHLoginManager.getInstance().getLoginState().isOnline() && !offlineWarned) {
                view.showOfflineWarning(); offlineWarned = true;
            }
        }
    }

    /**
     * Whatever the connection flag says, shows the online state and, when logged in, reloads the
     * month on screen with firstLoad set again.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        if (!isViewAttached()) return;
        view.showOnlineState();

        if (isLoggedIn()) {
            firstLoad = true;
            CalendarData calendarData = view.getCalendarData();
            loadMonth(calendarData.getMonth(), calendarData.getYear());
        }
    }

    /**
     * Builds the fetch window from DateTimeUtils.startOfWeek for the month and the locale's first
     * weekday, then requests it or, without a login, feeds an empty reply through the same
     * callback.
     */
    public void loadMonth(int month, int year) {
        if (!isViewAttached()) return;

        // The locale's first day of week as an ISO day number (Monday = 1)
        DateTime begin = DateTimeUtils.startOfWeek(year, month,
                (Calendar.getInstance().getFirstDayOfWeek() + 5) % 7 + 1);
        boolean ready = view.isReady();
        // Worked example: Calendar.SUNDAY is 1, giving (1 + 5) % 7 + 1 = 7, the ISO Sunday, and
        // Calendar.MONDAY is 2, giving (2 + 5) % 7 + 1 = 1. The end lies 42 days after the start
        // when the view is ready, else 35 days.
        DateTime end = DateTimeUtils.startOfWeek(year, month,
                (Calendar.getInstance().getFirstDayOfWeek() + 5) % 7 + 1)
                .plusDays(ready ? 6 * 7 : 5 * 7);
        // If that end still falls in the requested month, the span is widened by a week so that it
        // passes the month.
        if (end.getMonthOfYear() == month) {
            // Make the offset one week later
            end = end.plusDays(7);
        }
        // Taking off one millisecond makes the end the last instant before the following week, so
        // the range can be treated as inclusive.
        end = end.minus(1);

        // Offline, no request is made: only the progress indicator is hidden and the current lists
        // stay.
        if (!EHLoginManager.getInstance().getLoginState().isOnline()) {
            view.hideProgress();
        }
        else {
            if (rangeCall != null) rangeCall.cancel();
            // The API takes whole seconds, so the milliseconds are divided by 1000.
            Long fromTs = begin.getMillis() / 1000L;
            Long toTs = end.getMillis() / 1000L;
            rangeCall = new FetchRangeCallback(this, begin, end);
            onShowLoading();
            if (isLoggedIn()) {
                apiService.api.fetchCalendarEvents(fromTs, toTs,
                        apiService.createCallback(rangeCall));
            } else {
                // Without a login the callback runs at once with an empty list, taking the same
                // display path as a real reply.
                rangeCall.onSuccess(new ArrayList<>());
            }
        }

        // Runs in both branches, so the today button follows the month even offline.
        updateTodayButton();
    }

    /**
     * The calendar shows another month: its whole weeks are loaded.
     */
    public void onMonthChanged(int month, int year) {
        loadMonth(month, year);
    }

    /**
     * Redraws the day list from eventsForDate as it stands, without filtering events again.
     */
    public void showSelectedDayEvents() {
        if (!isViewAttached()) return;

        CalendarData calendarData = view.getCalendarData();
        Date selectedDate = calendarData.getSelectedDate();
        view.hideProgress();
        view.showEventsForDate(selectedDate, eventsForDate);
    }

    /**
     * Fetches one event, merges it by id into both events and eventsForDate, then redraws the
     * selected day; when no view is attached the reply is dropped.
     */
    public void loadEvent(Long calendarEventId) {
        if (eventCall != null) eventCall.cancel();
        eventCall = new EasyhuntRepository.CancelableCallback() {
            @Override
            public void onError(EHAPIError error) {
                showApiError(error, false);
            }

            @Override
            public void onSuccess(Object value) {
                EHCalendarEvent calendarEvent = (EHCalendarEvent) value;
                if (isViewAttached()) {
                    hideLoading();
                    upsertEvent(calendarEvent, getEventList());
                    // FetchDayCallback can set eventsForDate to whatever the server sent, so the
                    // list is re-created if null before the merge.
                    if (eventsForDate == null)
                        eventsForDate = new ArrayList<>();

                    upsertEvent(calendarEvent, eventsForDate);
                    showSelectedDayEvents();
                }
            }
        };
        onShowLoading();
        apiService.fetchCalendarEventById(calendarEventId, eventCall);
    }

    /**
     * The button is visible when the selected date differs from DateTimeUtils.todayUtc as a Date,
     * or when the shown month or year is not today's; for example, it shows on today's month when
     * another day is selected.
     */
    public void updateTodayButton() {
        if (!isViewAttached()) return;

        CalendarData calendarData = view.getCalendarData();
        DateTime today = DateTimeUtils.todayUtc();
        boolean visible = (!calendarData.getSelectedDate().equals(today.toDate()))
                || calendarData.getYear() != today.getYear()
                || calendarData.getMonth() != today.getMonthOfYear();
        view.setTodayButtonVisible(visible);
    }

    /**
     * Collects each event whose local start-to-end interval, ends included, contains the given
     * instant. A missing end, or one before the start, collapses the interval to the start alone,
     * and events without a start are skipped. A null date or list yields an empty list. Example:
     * an event from day 1 09:00 to day 3 17:00 matches a date of day 2 00:00.
     */
    public List<EHCalendarEvent> getEventsForDate(Date date) {
        List<EHCalendarEvent> eventsForDate = new ArrayList<>();

        if (date != null && events != null) {
            for (EHCalendarEvent event : events) {
                long timeStart = date.getTime();
                Long eventStart = event.getStartAsLocal();
                Long eventEnd = event.getEndAsLocal();
                if (eventStart == null) continue;
                if (eventEnd == null || eventEnd < eventStart)
                    eventEnd = eventStart;

                if ((timeStart >= eventStart && timeStart <= eventEnd)) {
                    eventsForDate.add(event);
                }
            }
        }
        return eventsForDate;
    }

    public List<EHCalendarEvent> getEventList() {
        if (events == null)
            events = new ArrayList<>();
        return events;
    }

    /**
     * Removes only the first entry with the given id and returns it; a null list, a null id or no
     * match returns null and changes nothing.
     */
    public EHCalendarEvent removeEvent(Long id, List<EHCalendarEvent> from) {
        EHCalendarEvent result = null;
        if (from != null && id != null) {
            for (int i = 0; i < from.size(); i++) {
                if (id.equals(from.get(i).getId())) {
                    result = from.get(i);
                    from.remove(i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Replaces the first entry with the same id, or appends the event, then re-sorts the whole
     * list by title. The event and its id must be non-null and the list modifiable.
     */
    public void upsertEvent(EHCalendarEvent calendarEvent, List<EHCalendarEvent> destination) {
        boolean updated = false;
        Long eventId = calendarEvent.getId();
        for (int i = 0; i < destination.size(); i++) {
            if (eventId.equals(destination.get(i).getId())) {
                destination.set(i, calendarEvent);
                updated = true;
                break;
            }
        }

        if (!updated) {
            destination.add(calendarEvent);
        }
        Collections.sort(destination, CalendarEventTitleComparator.INSTANCE);
    }

    /**
     * Reloads the shown month only when a range reply has already arrived, the view asks for a
     * refresh and unseen messages are counted.
     */
    public void refreshIfNeeded() {
        if (eventsLoaded && isViewAttached() && view.isRefreshNeeded()) {
            if (MessageCounters.getInstance().getMessageCount() > 0) {
                CalendarData calendarData = view.getCalendarData();
                loadMonth(calendarData.getMonth(), calendarData.getYear());
            }
        }
    }

    // - - - - - - - - - - - -Subscribers - - - - - - - - - - - - - - -

    @Override
    public void onEventMainThread(CalendarEventIdHolder event) {
        // With an active team the single event is fetched and merged; otherwise only the current
        // day list is redrawn.
        if (TeamUtils.hasActiveTeam()) {
            loadEvent(event.calendarEventId);
        } else {
            showSelectedDayEvents();
        }
    }

    @Override
    public void onEventMainThread(EventIdHolder event) {
        if (!isViewAttached()) return;
        view.openEvent(event.eventId);
    }

    @Override
    public void onEventMainThread(MessageCounters.CountersChangedEvent event) {
    }

    @Override
    public void onEventMainThread(CalendarEventFeedIds event) {
        // Removes the event from both lists before redrawing; the removal runs even with no view
        // attached, so the lists stay current.
        removeEvent(event.calendarEventId, events);
        removeEvent(event.calendarEventId, eventsForDate);
        showSelectedDayEvents();
    }

}
