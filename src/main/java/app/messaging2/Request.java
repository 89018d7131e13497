package app.messaging2;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.cloudmessaging.zzp;

/**
 * One message to the service. The id matches replies and timeouts to this request, so ids must be
 * unique among a connection's pending requests, or a later request overwrites an earlier one.
 */
public abstract class Request<T> {
    /**
     * The task from this source is what sendRequest returns, and fail or complete settle it.
     */
    public final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
    public final int id;
    public final int what;
    public final Bundle data;

    public Request(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    /**
     * Called with the response received for this request.
     *
     * @param response from service
     */
    public abstract void handleResponse(Bundle response);

    /**
     * @return {@code true} if no result is expected for the message.
     */
    public abstract boolean isOneWay();

    /**
     * Fails the request with the given error.
     *
     * @param error error to be completed with
     */
    public final void fail(zzp error) {
        // Completing the task with the error wakes whoever waits on the task returned by
        // sendRequest.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(error);
            new StringBuilder(valueOf.length() + 14 + valueOf2.length());
        }
        this.completionSource.setException(error);
    }

    /**
     * Completes the request successfully with the given result.
     *
     * @param result fulfilled response
     */
    public final void complete(T result) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(result);
            new StringBuilder(valueOf.length() + 16 + valueOf2.length());
        }
        this.completionSource.setResult(result);
    }

    /**
     * The capacity of 55 is only a hint, and longer output still grows the builder.
     */
    @Override
    public final String toString() {
        int i = this.what;
        int i2 = this.id;
        boolean isOneWay = isOneWay();
        StringBuilder sb = new StringBuilder(55);
        sb.append("Request { what=");
        sb.append(i);
        sb.append(" id=");
        sb.append(i2);
        sb.append(" oneWay=");
        sb.append(isOneWay);
        sb.append("}");
        return sb.toString();
    }
}
