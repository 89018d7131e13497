package persistence;

import java.io.Closeable;

import transport.EventPayload;
import transport.TransportContext;

/**
 * Keeps track of the events to be sent and of per-context call times.
 */
public interface EventStore extends Closeable {

    /**
     * @return the next call time for the context
     */
    long nextCallTime(TransportContext transportContext);

    /**
     * Records the next call time for a context
     */
    void recordNextCallTime(TransportContext transportContext, long timestampMs);

    /**
     * @return the contexts stored so far.
     */
    Iterable<TransportContext> loadContexts();

    /**
     * Stores the event for the context.
     */
    PersistedEventBase persist(TransportContext transportContext, EventPayload event);

    /**
     * The int result is what CursorSetCollector.execute hands back unchanged.
     */
    int cleanUp();

    /**
     * Loads the events of the context.
     */
    Iterable<PersistedEventBase> loadEvents(TransportContext transportContext);

    /**
     * Both recording methods take a whole batch of events in one call.
     */
    void recordSent(Iterable<PersistedEventBase> persistedEvents);

    void recordFailure(Iterable<PersistedEventBase> persistedEvents);

    /**
     * @return true if there are pending events for the context.
     */
    boolean hasPendingEvents(TransportContext transportContext);
}
