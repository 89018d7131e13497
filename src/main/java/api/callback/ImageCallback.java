/*
 * Relays an image request result to the result callback unless the request was canceled. Success
 * passes on the ImageResult body. Failure passes on the error cause cast to EHAPIError, and
 * nothing is posted to the repository.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import images.ImageResult;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ImageCallback extends EasyhuntRepository.RequestCallback<ImageResult> {
    public final EasyhuntRepository service;

    public ImageCallback(EasyhuntRepository service, final EasyhuntRepository.ResultCallback<ImageResult> callback) {
        service.super(callback);

        this.service = service;
    }

    @Override
    public void success(ImageResult body, Response s) {
        if (!EasyhuntRepository.isCanceled(service, callback)) {
            EasyhuntRepository.ResultCallback<ImageResult> cb = callback;
            if (cb != null) {
                cb.onSuccess(body);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!EasyhuntRepository.isCanceled(service, callback)) {
            EasyhuntRepository.ResultCallback cb = callback;
            if (cb != null) {
                // The cast requires the cause to be an EHAPIError or null; a cause of any other
                // type throws ClassCastException here.
                cb.onError((EHAPIError) error.getCause());
            }
        }
    }
}
