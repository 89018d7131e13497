/*
 * Holds a transport context's name, optional extras bytes and priority as final fields, with
 * equality, hashing and text output that treat the extras by content. Its BuilderImpl is what
 * TransportContext.builder returns, with priority already set to DEFAULT.
 */
package transport;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

/**
 * Immutable transport context; equal when name, extras and priority are equal.
 */
public final class TransportContextImpl extends TransportContext {

    public final String name;
    public final byte[] extras;
    public final Priority priority;

    public TransportContextImpl(String name, byte[] extras, Priority priority) {
        this.name = name;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        // Extras appear as Base64 on one line, since NO_WRAP adds no line breaks; null extras
        // print as nothing.
        return "TransportContext(" + name + ", " + priority + ", "
                + (extras == null ? "" : android.util.Base64.encodeToString(extras, android.util.Base64.NO_WRAP)) + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        // Arrays.equals also matches two null extras, and compares non-null ones byte by byte.
        return name.equals(that.getName())
                && Arrays.equals(extras, that.getExtras())
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // Arrays.hashCode gives 0 for null extras, so a context without extras still hashes
        // without error.
        h ^= Arrays.hashCode(extras);
        h *= 1000003;
        h ^= priority.hashCode();
        return h;
    }

    /**
     * Fields are set directly or through the setters; build fails on a missing name or priority.
     */
    public static final class BuilderImpl extends TransportContext.Builder {
        public String name;
        public byte[] extras;
        /**
         * When the builder comes from TransportContext.builder, priority starts as DEFAULT, so on
         * that path only a missing name makes build fail.
         */
        public Priority priority;

        @Override
        public TransportContext.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.name = name;
            return this;
        }

        @Override
        public TransportContext build() {
            String missing = "";
            if (name == null) {
                missing += " backendName";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // extras is not checked and may reach the context as null.
            return new TransportContextImpl(name, extras, priority);
        }
    }
}
