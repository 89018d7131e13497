/*
 * Carries a single event id, exposed read-only through getId.
 */
package app.calendar;

public final class EventIdHolder {

    private Long id;

    public EventIdHolder() {
    }

    public final Long getId() {
        return this.id;
    }
}
