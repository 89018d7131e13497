/*
 * Holds one event's transport name, optional code, encoded payload, wall-clock and uptime times,
 * and string attributes as final fields, which the getters return unchanged. Equality and hashing
 * cover all six fields. BuilderImpl gathers the values and refuses to build while any field other
 * than code is unset.
 */
package transport;

import java.util.Map;

/**
 * Immutable event; equal when all fields are equal.
 */
public final class EventImpl extends EventPayload {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> attributes;

    public EventImpl(String transportName, Integer code, EncodedPayload payload, long eventMillis, long uptimeMillis,
            Map<String, String> attributes) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.attributes = attributes;
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public EncodedPayload getEncodedPayload() {
        return payload;
    }

    @Override
    public long getEventMillis() {
        return eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return uptimeMillis;
    }

    @Override
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "EventInternal{transportName=" + transportName + ", code=" + code + ", encodedPayload=" + payload
                + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis + ", autoMetadata=" + attributes + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any EventPayload through its getters, not only against EventImpl, so
        // another subclass holding the same values counts as equal.
        if (!(o instanceof EventPayload)) {
            return false;
        }
        EventPayload that = (EventPayload) o;
        // code is the one field compared with a null check, and two null codes match.
        return transportName.equals(that.getTransportName())
                && (code == null ? that.getCode() == null : code.equals(that.getCode()))
                && payload.equals(that.getEncodedPayload())
                && eventMillis == that.getEventMillis()
                && uptimeMillis == that.getUptimeMillis()
                && attributes.equals(that.getAttributes());
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and then XORs in one field, because *
        // binds tighter than ^; a null code contributes 0.
        int h = 1;
        h = h * 1000003 ^ transportName.hashCode();
        h = h * 1000003 ^ (code == null ? 0 : code.hashCode());
        h = h * 1000003 ^ payload.hashCode();
        // Folds the long into an int by XORing its high and low halves. For 2^32 + 5 the high half
        // is 1, and 5 XOR 1 gives 4.
        h = h * 1000003 ^ (int) (eventMillis ^ (eventMillis >>> 32));
        h = h * 1000003 ^ (int) (uptimeMillis ^ (uptimeMillis >>> 32));
        h = h * 1000003 ^ attributes.hashCode();
        return h;
    }

    /**
     * Fields are set directly or through the setters; build fails on a missing required field.
     */
    public static final class BuilderImpl {
        public String transportName;
        public Integer code;
        public EncodedPayload payload;
        /**
         * Boxed so that null marks a time that was never set; build unboxes both when it passes
         * them to the constructor.
         */
        public Long eventMillis;
        public Long uptimeMillis;
        public Map<String, String> attributes;

        public BuilderImpl setTransportName(String transportName) {
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            }
            this.transportName = transportName;
            return this;
        }

        public BuilderImpl setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public BuilderImpl setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public EventPayload build() {
            // Names of missing fields collect here, each with a leading space. With no payload and
            // no attributes, the message reads Missing required properties: encodedPayload
            // autoMetadata.
            String missing = "";
            if (transportName == null) {
                missing += " transportName";
            }
            if (payload == null) {
                missing += " encodedPayload";
            }
            if (eventMillis == null) {
                missing += " eventMillis";
            }
            if (uptimeMillis == null) {
                missing += " uptimeMillis";
            }
            if (attributes == null) {
                missing += " autoMetadata";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // code is not checked, so an event may be built without one.
            return new EventImpl(transportName, code, payload, eventMillis, uptimeMillis, attributes);
        }
    }
}
