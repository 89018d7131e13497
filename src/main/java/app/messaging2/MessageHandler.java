/*
 * Routes each reply message to the pending request whose id is in arg1. The request is removed
 * from the connection's pending map under its lock, then completed outside the lock.
 */
package app.messaging2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.cloudmessaging.zzp;

import java.util.Objects;

/**
 * Handler passing responses to the pending requests.
 */
public final class MessageHandler implements Handler.Callback {
    public final MessengerConnection connection;

    public MessageHandler(MessengerConnection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        MessengerConnection connection = this.connection;
        Objects.requireNonNull(connection);
        int i = msg.arg1;
        Request request;
        synchronized (connection) {
            request = connection.pending.get(i);
            // An id that is unknown or already handled, for example after a timeout removed it, is
            // consumed and ignored.
            if (request == null) {
                return true;
            }
            connection.pending.remove(i);
            // Removing the request may leave the connection idle, so the idle check runs right
            // after.
            connection.closeIfIdle();
        }
        Bundle data = msg.getData();
        // A reply flagged unsupported fails the request with code 4 instead of handing it the
        // data.
        if (data.getBoolean("unsupported", false)) {
            request.fail(new zzp(4, "Not supported by GmsCore"));
        } else {
            request.handleResponse(data);
        }
        return true;
    }
}
