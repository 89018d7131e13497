/*
 * A single shared, stateless comparator for sorting calendar events, used through INSTANCE.
 */
package app.helpers;

import com.application.hunting.dao.EHCalendarEvent;

import java.util.Comparator;

/**
 * Orders calendar events by title ignoring case; events without a title come first.
 */
public final class CalendarEventTitleComparator implements Comparator<EHCalendarEvent> {
    public static final CalendarEventTitleComparator INSTANCE = new CalendarEventTitleComparator();

    @Override
    public final int compare(EHCalendarEvent event, EHCalendarEvent event2) {
        String title = event.getTitle();
        String title2 = event2.getTitle();
        if (title == null || title2 == null) {
            // Two untitled events tie at 0, untitled before titled gives -1 and titled before
            // untitled gives 1, so a null title never reaches compareToIgnoreCase.
            return title == null ? (title2 == null ? 0 : -1) : 1;
        }
        return title.compareToIgnoreCase(title2);
    }
}
