/*
 * Wraps a single event id in a public, mutable field.
 */
package app.calendar.requests;

public final class EventIdHolder {
    public Long eventId;

    public EventIdHolder(Long eventId) {
        super();
        this.eventId = eventId;
    }
}
