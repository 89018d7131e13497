package app.model;

import org.joda.time.DateTime;

public final class UpdateTimestamp {

    /**
     * The timestamp of this update, in seconds.
     */
    private final long updated;

    public UpdateTimestamp() {
        // Integer division truncates milliseconds, e.g. 1700000000999 ms becomes 1700000000 s.
        updated = DateTime.now().getMillis() / 1000L;
    }
}
