package app.messaging2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import com.google.android.gms.cloudmessaging.zzp;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

/**
 * One binding to the messaging service of Google Play services. States: 0 not bound yet, 1
 * binding, 2 connected, 3 unbinding, 4 closed. Requests queue up until the connection is made;
 * a closed connection takes no more requests.
 */
public final class MessengerConnection implements ServiceConnection {

    public final MessengerIpcClient client;

    @GuardedBy("this")
    public int state = 0;

    /**
     * Replies arrive here and are handed to the pending requests.
     */
    public final Messenger messenger = new Messenger(new android.os.Handler(Looper.getMainLooper(), new MessageHandler(this)));

    public MessengerCompat remote;

    @GuardedBy("this")
    public final Queue<Request<?>> queue = new ArrayDeque<>();

    @GuardedBy("this")
    public final SparseArray<Request<?>> pending = new SparseArray<>();

    public MessengerConnection(MessengerIpcClient client) {
        this.client = client;
    }

    /**
     * @return false when the connection is closing or closed and takes no more requests.
     */
    public synchronized boolean enqueue(Request<?> request) {
        switch (state) {
            case 0:
                queue.add(request);
                state = 1;
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                intent.setPackage("com.google.android.gms");
                boolean bound;
                try {
                    bound = client.context.bindService(intent, this, android.content.Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (!bound) {
                    closeWithError(0, "Unable to bind to service");
                } else {
                    client.executor.schedule(new ConnectionTimeoutTask(this), 30L, TimeUnit.SECONDS);
                }
                return true;
            case 1:
                queue.add(request);
                return true;
            case 2:
                queue.add(request);
                client.executor.execute(new RequestQueueRunner(this));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.executor.execute(new ServiceConnectedTask(this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.executor.execute(new ServiceDisconnectedTask(this));
    }

    /**
     * Closes the connection and fails every queued and pending request with the error.
     */
    public synchronized void closeWithError(int errorCode, String message) {
        if (state == 4) {
            return;
        }
        if (state != 0) {
            try {
                client.context.unbindService(this);
            } catch (IllegalArgumentException e) {
                // Was not bound.
            }
        }
        state = 4;
        zzp error = new zzp(errorCode, message);
        for (Request<?> request : queue) {
            request.fail(error);
        }
        queue.clear();
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).fail(error);
        }
        pending.clear();
    }

    /**
     * Unbinds once nothing is queued or pending on a connected connection.
     */
    public synchronized void closeIfIdle() {
        if (state == 2 && queue.isEmpty() && pending.size() == 0) {
            state = 3;
            client.context.unbindService(this);
        }
    }
}
