/*
 * Turns a Retrofit locale request into a result callback call. On success only the country list of
 * the returned LocaleInfo is forwarded. On failure an EHAPIError cause goes to the callback when
 * one is set, and postError is called on the repository in every case.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import feed.LocaleInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class CountriesCallback implements Callback<LocaleInfo> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback callback;

    public CountriesCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(LocaleInfo localeInfo, Response response) {
        if (callback != null) {
            callback.onSuccess(localeInfo.countries);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // Network errors and other non-API causes skip the callback and reach only postError.
        if (callback != null && error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }
        service.postError(error);
    }
}
