package transport;

import java.util.Map;

/**
 * One event as stored and sent: transport name, optional code, encoded payload, times and
 * attributes.
 */
public abstract class EventPayload {

    public abstract String getTransportName();

    public abstract Integer getCode();

    public abstract EncodedPayload getEncodedPayload();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract Map<String, String> getAttributes();
}
