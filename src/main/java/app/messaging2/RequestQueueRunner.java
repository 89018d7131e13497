/*
 * Drains the queue of a connected MessengerConnection. Each request is moved under the lock from
 * the queue into the pending map, with a 30-second timeout scheduled, and is then sent outside the
 * lock as a Message. The loop ends when the connection leaves state 2, or when the queue is empty,
 * after running closeIfIdle. Replies come back on the connection's own messenger, set as replyTo,
 * and are matched by the request id in arg1.
 */
package app.messaging2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zza;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests that are enqueued in the request queue on the executor.
 */
public final class RequestQueueRunner implements Runnable {
    public final MessengerConnection connection;

    public RequestQueueRunner(final MessengerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            MessengerConnection connection = this.connection;
            synchronized (connection) {
                // Any state other than 2, which ServiceConnectedTask sets after a successful bind,
                // ends the run and leaves the queue as it is.
                if (connection.state != 2) {
                    return;
                }
                if (connection.queue.isEmpty()) {
                    connection.closeIfIdle();
                    return;
                }
                request = (Request) connection.queue.poll();
                // The request enters pending before it is sent, so a fast reply can find it by id;
                // the timeout task fails it if it is still there after 30 seconds.
                connection.pending.put(request.id, request);
                connection.client.executor.schedule(
                        new TimeoutOrScreenTask(connection, request),
                        30L,
                        TimeUnit.SECONDS);
            }
            if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                new StringBuilder(8 + String.valueOf(request).length());
            }

            Context context = connection.client.context;
            Messenger messenger = connection.messenger;
            Message obtain = Message.obtain();
            obtain.what = request.what;
            obtain.arg1 = request.id;
            // The service replies to this local messenger, which feeds the reply back to the
            // connection.
            obtain.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            // The outgoing bundle wraps the request payload together with the one-way flag and
            // this app's package name.
            bundle.putBundle("data", request.data);
            obtain.setData(bundle);

            try {
                MessengerCompat messengerCompat = connection.remote;
                Messenger messenger2 = messengerCompat.messenger;
                // The MessengerCompat constructor always sets one of the two fields, depending on
                // the binder's interface descriptor.
                if (messenger2 != null) {
                    messenger2.send(obtain);
                } else {
                    zza compat = messengerCompat.compat;
                    if (compat == null) {
                        throw new IllegalStateException("Both messengers are null");
                    }
                    compat.zza(obtain);
                }
            } catch (RemoteException e) {
                // A failed send closes the connection with code 2, and the loop goes back to the
                // state check.
                connection.closeWithError(2, e.getMessage());
            }
        }
    }
}
