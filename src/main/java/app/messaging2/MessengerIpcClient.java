/*
 * A process-wide client that hands each request to the current MessengerConnection and returns the
 * request's Task. Its single-thread scheduled executor runs the connection's queue, timeout and
 * binding work. sendRequest is synchronized and swaps in a new connection whenever the current one
 * refuses a request.
 */
package app.messaging2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

/**
 * Client sending requests over a {@link MessengerConnection}.
 */
public final class MessengerIpcClient {

    private static final String TAG_MESSENGER_CLIENT = "MessengerIpcClient";
    /**
     * Application context.
     */
    public final Context context;
    /**
     * Scheduled executor to be used for processing requests.
     */
    public final ScheduledExecutorService executor;
    /**
     * Replaced when enqueue fails; each new connection is built with this client, so it shares its
     * context and executor.
     */
    @GuardedBy("this")
    public MessengerConnection connection = new MessengerConnection(this);
    @GuardedBy("this")
    public int state = 1;

    @GuardedBy("MessengerIpcClient.class")
    public static MessengerIpcClient instance;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.executor = executor;
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Class-level locking makes the first caller's context the one every later caller shares;
     * later context arguments are ignored.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // One named thread serializes all queued work, and the unconfigurable wrapper stops
            // others from reconfiguring the pool.
            instance = new MessengerIpcClient(context,
                    Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                            new NamedThreadFactory(TAG_MESSENGER_CLIENT))));
        }
        return instance;
    }

    /**
     * Enqueues the request and returns the {@link Task} completed with its result.
     *
     * @param request to be processed
     */
    public synchronized <T> Task<T> sendRequest(final Request<T> request) {
        if (Log.isLoggable(TAG_MESSENGER_CLIENT, Log.DEBUG)) {
            new StringBuilder(9 + String.valueOf(request).length());
        }
        // A false return means the current connection takes no new requests, so a fresh connection
        // receives the request.
        if (!connection.enqueue(request)) {
            connection = new MessengerConnection(this);
            connection.enqueue(request);
        }
        // The task completes when a reply, a failure or the timeout reaches the request.
        return request.completionSource.getTask();
    }
}
