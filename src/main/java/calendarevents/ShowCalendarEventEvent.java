package calendarevents;

import com.application.hunting.dao.EHCalendarEvent;

/**
 * Opens the given calendar event; feedEntryId is the feed entry it was opened from, or null.
 */
public final class ShowCalendarEventEvent {
    public EHCalendarEvent calendarEvent;
    public Long feedEntryId;

    public ShowCalendarEventEvent(EHCalendarEvent calendarEvent, Long feedEntryId) {
        this.calendarEvent = calendarEvent;
        this.feedEntryId = feedEntryId;
    }
}
