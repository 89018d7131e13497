/*
 * Holds what the edit form shows: the event together with its member and guest participant lists.
 */
package calendar.event;

import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.team.calendar.adapters.EventParticipantItem;

import java.util.List;

public final class EventFormData {
    public EHCalendarEvent event;
    public List<EventParticipantItem> members;
    public List<EventParticipantItem> guests;

    public EventFormData(EHCalendarEvent calendarEvent,
                         List<EventParticipantItem> members,
                         List<EventParticipantItem> guests) {
        // The event is required, while either participant list may be null; the lists are kept as
        // given.
        if (calendarEvent == null) {
            throw new IllegalArgumentException("Argument 'calendarEvent' cannot be null");
        }
        this.event = calendarEvent;
        this.members = members;
        this.guests = guests;
    }
}
