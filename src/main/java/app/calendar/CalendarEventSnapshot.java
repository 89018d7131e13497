/*
 * Captures an event's id, title, start and osaDate when constructed; afterwards only the id can
 * change, through setId.
 */
package app.calendar;

import com.application.hunting.dao.EHCalendarEvent;

public final class CalendarEventSnapshot {

    private Long id;

    private String title;

    private Long start;

    private Long osaDate;

    public CalendarEventSnapshot(EHCalendarEvent calendarEvent) {
        // A null calendarEvent throws NullPointerException at this first getter call.
        this.id = calendarEvent.getId();
        this.title = calendarEvent.getTitle();
        this.start = calendarEvent.getStart();
        this.osaDate = calendarEvent.getOsaDate();
    }

    public final void setId(Long id) {
        this.id = id;
    }
}
