package formatting;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

/**
 * Formats a time given in epoch seconds relative to now, e.g. "5 min. ago" or "Yesterday". The
 * shared instance is dropped when the app language changes, so the next caller gets a new one.
 */
public final class RelativeTimeFormatter {
    public static RelativeTimeFormatter instance;

    public static synchronized RelativeTimeFormatter getInstance() {
        if (instance == null) {
            instance = new RelativeTimeFormatter();
        }
        return instance;
    }

    public String format(long epochSeconds) {
        long millis = TimeUnit.SECONDS.toMillis(epochSeconds);
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
