/*
 * Fills Retrofit's interceptor slot while adding no headers or parameters.
 */
package api.callback;

import retrofit.RequestInterceptor;

/**
 * RequestInterceptor that leaves requests unchanged.
 */
public final class NoopRequestInterceptor implements RequestInterceptor {
    @Override
    public final void intercept(final RequestFacade request) {
    }
}
