/*
 * Refreshes data after a ShootObservation is sent by asking the owner to fetch positions and chat
 * messages again. There is no ResultCallback, and a failure is only published through postError.
 */
package api.callback;

import app.model.ShootObservation;

import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SendChatMessageCallback implements Callback {
    public final EasyhuntRepository owner;
    public final ShootObservation sendChatMessageRequest;

    @Override
    public final void failure(RetrofitError retrofitError) {
        retrofitError.toString();
        this.owner.postError(retrofitError);
    }

    @Override
    public final void success(Object obj, Response response) {
        ((Response) obj).getStatus();
        Objects.requireNonNull(this.sendChatMessageRequest);
        // A null sendChatMessageRequest stops at the check above, before this fetch runs. The
        // fetch itself is started with no callback.
        this.owner.fetchPositionsAndChatMessages(null);
    }

    public SendChatMessageCallback(final EasyhuntRepository owner, final ShootObservation shootObservation) {
        this.owner = owner;
        this.sendChatMessageRequest = shootObservation;
    }
}
