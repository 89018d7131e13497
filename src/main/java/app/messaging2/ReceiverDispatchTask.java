/*
 * Handles a cloud messaging broadcast off the receiver's callback. It picks an inner intent
 * carried under "wrapped_intent" if there is one, passes it or the original intent to the
 * receiver, and reports the returned code back to the broadcast. Because finish sits in a finally
 * block, the broadcast is released even when handling throws.
 */
package app.messaging2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessagingReceiver;

import java.util.Objects;

/**
 * Dispatch task processing a received intent.
 */
public final class ReceiverDispatchTask implements Runnable {
    public final CloudMessagingReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final boolean ordered;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ReceiverDispatchTask(final CloudMessagingReceiver receiver, final Intent intent,
                         final Context context, final boolean ordered,
                         final BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.ordered = ordered;
        this.pendingResult = pendingResult;
    }

    @Override
    public void run() {
        CloudMessagingReceiver receiver = this.receiver;
        Intent intent = this.intent;
        Context context = this.context;
        boolean ordered = this.ordered;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Objects.requireNonNull(receiver);
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
            // A missing extra, or one that is not an Intent, gives null and routes the outer
            // intent to e.
            Intent intent2 = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
            // The wrapped intent, when present, goes to d; otherwise the outer intent goes to e;
            // both give the result code.
            int resultCode = intent2 != null ? receiver.d(context, intent2)
                    : receiver.e(context, intent);
            // The code is set only for ordered broadcasts, where results pass on to later
            // receivers.
            if (ordered) {
                pendingResult.setResultCode(resultCode);
            }
        } finally {
            // Runs whether or not handling threw.
            pendingResult.finish();
        }
    }
}
