package app.measurement;

import android.util.Log;

/**
 * The log of the measurement client, one channel per level.
 */
public final class ServiceLogger {

    public static final String TAG = "FA";

    public final Channel error = new Channel(Log.ERROR);

    /**
     * Writes messages at one log level.
     */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            if (Log.isLoggable(TAG, priority)) {
                Log.println(priority, TAG, message);
            }
        }

        public void logWithValue(String message, Object value) {
            if (Log.isLoggable(TAG, priority)) {
                Log.println(priority, TAG, message + ": " + value);
            }
        }
    }
}
