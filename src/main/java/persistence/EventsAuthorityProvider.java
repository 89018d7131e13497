/*
 * Provider for a fixed content authority string for events; Holder keeps one shared instance.
 */
package persistence;

import javax.inject.Provider;

public final class EventsAuthorityProvider implements Provider {

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class Holder {
        public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();
    }
}
