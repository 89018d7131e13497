/*
 * Immutable PersistedEventBase implementation that pairs a stored row id with its transport
 * context and event payload. The constructor rejects a null context or event, so equals and
 * hashCode can call methods on both without null checks.
 */
package persistence;

import transport.EventPayload;
import transport.TransportContext;

public final class PersistedEvent extends PersistedEventBase {

    public final long id;
    public final TransportContext transportContext;
    public final EventPayload event;

    public PersistedEvent(
            long id,
            TransportContext transportContext,
            EventPayload event) {
        this.id = id;
        // Fails at construction with a NullPointerException naming the missing field, rather than
        // later when the field is used.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public EventPayload getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{"
                + "id=" + id + ", "
                + "transportContext=" + transportContext + ", "
                + "event=" + event
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PersistedEventBase with the same id, context and event counts as equal, whatever its
        // concrete class.
        if (o instanceof PersistedEventBase) {
            PersistedEventBase that = (PersistedEventBase) o;
            return (this.id == that.getId())
                    && (this.transportContext.equals(that.getTransportContext()))
                    && (this.event.equals(that.getEvent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field, with the long id folded by XORing its
        // upper and lower halves.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((id >>> 32) ^ id);
        h$ *= 1000003;
        h$ ^= transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= event.hashCode();
        return h$;
    }

}
