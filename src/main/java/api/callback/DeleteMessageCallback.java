/*
 * Handles a chat message deletion. Unless the owner reports the request as canceled, it deletes
 * the message with messageId from the local database and then passes the Response to the optional
 * callback.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

public final class DeleteMessageCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;
    public final Long messageId;

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            HuntingQueries.deleteChatMessage(this.messageId);
            EasyhuntRepository.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(successResponse);
            }
        }
    }

    public DeleteMessageCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback, final Long messageId) {
        // RequestCallback is an inner class of EasyhuntRepository, so this qualified call binds
        // the superclass instance to owner.
        owner.super(resultCallback);
        this.owner = owner;
        this.messageId = messageId;
    }
}
