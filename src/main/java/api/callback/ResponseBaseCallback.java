/*
 * Forwards a raw Response to the inherited result callback unless the request was canceled. It is
 * built with a null callback through the qualified super call on the repository.
 */
package api.callback;

import retrofit.client.Response;

public final class ResponseBaseCallback extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository service;

    public ResponseBaseCallback(final EasyhuntRepository service) {
        service.super(null);
        this.service = service;
    }

    @Override
    public void success(Response response, Response s) {
        if (EasyhuntRepository.isCanceled(service, callback)) {
            return;
        }

        EasyhuntRepository.ResultCallback<Response> cb = callback;
        if (cb != null) {
            cb.onSuccess(response);
        }
    }
}
