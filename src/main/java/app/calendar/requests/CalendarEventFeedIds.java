/*
 * Pairs a calendar event id with a feed entry id in public, mutable fields.
 */
package app.calendar.requests;

public final class CalendarEventFeedIds {
    public Long calendarEventId;
    public Long feedEntryId;

    public CalendarEventFeedIds(Long calendarEventId, Long feedEntryId) {
        super();
        this.calendarEventId = calendarEventId;
        this.feedEntryId = feedEntryId;
    }
}
