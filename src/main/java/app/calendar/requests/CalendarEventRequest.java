/*
 * Bundles a calendar event with an optional feed entry id; either field can be reassigned after
 * construction.
 */
package app.calendar.requests;

import com.application.hunting.dao.EHCalendarEvent;

public final class CalendarEventRequest {
    public EHCalendarEvent calendarEvent;
    public Long feedEntryId;

    /**
     * feedEntryId stays null here, so readers must handle a request that has no feed entry.
     */
    public CalendarEventRequest(EHCalendarEvent calendarEvent) {
        super();
        this.calendarEvent = calendarEvent;
    }

    public CalendarEventRequest(EHCalendarEvent calendarEvent, Long feedEntryId) {
        super();
        this.calendarEvent = calendarEvent;
        this.feedEntryId = feedEntryId;
    }
}
