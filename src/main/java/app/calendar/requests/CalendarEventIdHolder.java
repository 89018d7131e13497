/*
 * Wraps a single calendar event id in a public, mutable field.
 */
package app.calendar.requests;

public final class CalendarEventIdHolder {
    public Long calendarEventId;

    public CalendarEventIdHolder(Long calendarEventId) {
        super();
        this.calendarEventId = calendarEventId;
    }
}
