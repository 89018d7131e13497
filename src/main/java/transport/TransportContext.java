package transport;

import com.google.android.datatransport.Priority;

/**
 * Where events go: a named backend, a priority and optional extras. Events of equal contexts are
 * stored and sent together.
 */
public abstract class TransportContext {

    public abstract String getName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    /**
     * A builder with priority DEFAULT and no extras.
     */
    public static Builder builder() {
        TransportContextImpl.BuilderImpl builder = new TransportContextImpl.BuilderImpl();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public abstract static class Builder {

        public abstract Builder setName(String name);

        public abstract TransportContext build();
    }
}
