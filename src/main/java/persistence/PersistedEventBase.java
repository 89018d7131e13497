package persistence;

import com.google.auto.value.AutoValue;

import transport.EventPayload;
import transport.TransportContext;

/**
 * An {@link EventPayload} together with a {@link TransportContext} and an identifier.
 */
@AutoValue
public abstract class PersistedEventBase {

    /**
     * Equality of implementations is defined over these three getters together.
     */
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventPayload getEvent();
}
