package app.helpers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Battery state details kept as JSON under batteryStateDetailsPref: the battery level (a 0..1
 * fraction) when tracking on battery began and when it was last seen, with the times of both.
 */
public final class BatteryUptimeTracker {
    private long startTimeMillis;
    private float startLevel;
    private long lastTimeMillis;
    private float lastLevel;

    public BatteryUptimeTracker(long startTimeMillis, float startLevel) {
        this.startTimeMillis = startTimeMillis;
        this.startLevel = startLevel;
        this.lastTimeMillis = startTimeMillis;
        this.lastLevel = startLevel;
    }

    public void update(long timeMillis, float level) {
        lastTimeMillis = timeMillis;
        lastLevel = level;
    }

    /**
     * For example "100% - 85% in 2 h 5 min".
     */
    public String getStatusText() {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.max(0L, lastTimeMillis - startTimeMillis));
        return String.format(Locale.US, "%d%% - %d%% in %d h %d min",
                Math.round(startLevel * 100), Math.round(lastLevel * 100), minutes / 60, minutes % 60);
    }
}
